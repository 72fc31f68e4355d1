package com.ua.telrovik.rx.observable;

import static org.junit.Assert.assertTrue;

import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSourceList;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.sleep.SleepBuilderImpl;
import com.ua.zenvenix.sleep.SleepPostImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sleep needs a data source of the selected type; one is made when the account has none. */
@RunWith(RobolectricTestRunner.class)
public class CreateSleepObservableTest {

    @Test
    public void aManualSleepWithoutAManualSourceCreatesAManualOne() {
        final List<Object> created = new ArrayList<>();
        CreateSleepObservable observable = new CreateSleepObservable();
        observable.dataSourceManager = (DataSourceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DataSourceManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("fetchDataSourceList")) {
                            return new DataSourceList();
                        }
                        created.add(args[0]);
                        throw new UaException("the service is away");
                    }
                });
        observable.createSleep(new SleepPostImpl(new SleepBuilderImpl()));
        assertTrue(created.get(0) instanceof DataSourceUtil.ManualCreateDataSource);
    }
}
