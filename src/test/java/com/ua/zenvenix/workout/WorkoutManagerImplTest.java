package com.ua.zenvenix.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.MultipleCreateCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.HttpCachePolicy;
import com.ua.zenvenix.internal.EntityService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Workouts whose creation failed are kept on the device and sent again; a workout page leads to
 * the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutManagerImplTest {

    /** A workout service that is offline until told otherwise. */
    private static class Service implements EntityService<Workout> {
        boolean online;
        int created;

        @Override
        public Workout create(Workout entity) throws UaException {
            if (!online) {
                throw new UaException(UaException.Code.NOT_CONNECTED);
            }
            created++;
            return entity;
        }

        @Override
        public Workout fetch(Reference ref) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workout fetch(Reference ref, HttpCachePolicy cachePolicy) {
            throw new UnsupportedOperationException();
        }

        @Override
        public EntityList<Workout> fetchPage(EntityListRef<Workout> listRef) {
            throw new UnsupportedOperationException();
        }

        @Override
        public EntityList<Workout> fetchPage(EntityListRef<Workout> listRef, HttpCachePolicy cachePolicy) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workout save(Workout entity) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Workout patch(Workout entity, Reference ref) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void delete(Reference ref) {
            throw new UnsupportedOperationException();
        }
    }

    /** Runs each task at once, on the calling thread. */
    private static class InlineExecutor extends AbstractExecutorService {
        @Override
        public void execute(Runnable command) {
            command.run();
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return new ArrayList<>();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }

    private Service service;
    private WorkoutManagerImpl manager;

    @Before
    public void setUp() {
        service = new Service();
        manager = new WorkoutManagerImpl(null, new CacheSettings(CachePolicy.NETWORK_ONLY, 0), null,
                new WorkoutDatabase(RuntimeEnvironment.getApplication()), service, new InlineExecutor(), null);
    }

    @Test
    public void aWorkoutThatFailsToSendIsKeptAndSentOnSync() {
        Workout workout = new WorkoutBuilderImpl().setName("Morning run").setTotalDistance(5000).build();
        try {
            manager.createWorkout(workout);
            fail("an offline create throws");
        } catch (UaException e) {
            assertEquals(UaException.Code.NOT_CONNECTED, e.getCode());
        }
        List<Workout> stored = manager.fetchUnsyncedCreatedRemoteWorkouts();
        assertEquals(1, stored.size());
        assertEquals("Morning run", stored.get(0).getName());
        assertTrue(manager.fetchUnsyncedCreatedActivityStoryWorkouts().isEmpty());

        service.online = true;
        final List<Workout> synced = new ArrayList<>();
        manager.syncAllUnsyncedWorkouts(new MultipleCreateCallback<Workout>() {
            @Override
            public void onSynced(List<Workout> entities, UaException exception) {
                synced.addAll(entities);
                assertNull(exception);
            }
        });

        assertEquals(1, synced.size());
        assertEquals(1, service.created);
        assertTrue(manager.fetchUnsyncedCreatedRemoteWorkouts().isEmpty());
    }

    @Test
    public void aPageLeadsToTheNextPageUntilThereIsNone() {
        String json = "{\"_links\": {\"next\": [{\"href\": \"/v7.1/workout/?user=7&offset=20\"}]},"
                + " \"_embedded\": {\"workouts\": [{\"name\": \"Ride\", \"_links\": {\"self\": [{\"id\": \"3\", \"href\": \"/v7.1/workout/3/\"}]}}]},"
                + " \"total_count\": 21}";
        WorkoutList page = WorkoutGson.get().fromJson(json, WorkoutList.class);

        assertEquals("Ride", page.get(0).getName());
        assertEquals("3", page.get(0).getRef().getId());
        assertEquals(21, page.getTotalCount());
        assertTrue(page.hasNext());
        assertEquals("/v7.1/workout/?user=7&offset=20", ((WorkoutListRef) page.getNextPage()).getHref());

        WorkoutList last = WorkoutGson.get().fromJson("{\"_embedded\": {\"workouts\": []}}", WorkoutList.class);
        assertFalse(last.hasNext());
        assertNull(last.getNextPage());
    }
}
