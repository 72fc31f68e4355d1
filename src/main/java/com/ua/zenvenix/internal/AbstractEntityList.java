package com.ua.zenvenix.internal;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a list as the web service sends it:
 * {"_links":{"self":[..],"next":[..]},"_embedded":{"&lt;list key&gt;":[..]},"total_count":N}.
 * Subclasses name the list key.
 */
public abstract class AbstractEntityList<T> extends ApiTransferObject implements EntityList<T> {

    @SerializedName("_embedded")
    Map<String, ArrayList<T>> embedded;

    @SerializedName("total_count")
    Integer totalCount;

    public AbstractEntityList() {
    }

    @SuppressWarnings("unchecked")
    protected AbstractEntityList(Parcel in) {
        super(in);
        ArrayList<T> list = in.readArrayList(getClass().getClassLoader());
        if (list != null) {
            getOrCreateList().addAll(list);
        }
        totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The key under "_embedded" that holds this list's entries.
     */
    protected abstract String getListKey();

    private List<T> getOrCreateList() {
        if (embedded == null) {
            embedded = new LinkedHashMap<String, ArrayList<T>>();
        }
        ArrayList<T> list = embedded.get(getListKey());
        if (list == null) {
            list = new ArrayList<T>();
            embedded.put(getListKey(), list);
        }
        return list;
    }

    public void add(T entity) {
        getOrCreateList().add(entity);
    }

    public void addAll(List<T> entities) {
        getOrCreateList().addAll(entities);
    }

    @Override
    public T get(int index) {
        return getAll().get(index);
    }

    @Override
    public List<T> getAll() {
        List<T> list = embedded == null ? null : embedded.get(getListKey());
        return list == null ? Collections.<T>emptyList() : list;
    }

    @Override
    public int getSize() {
        return getAll().size();
    }

    @Override
    public boolean isEmpty() {
        return getAll().isEmpty();
    }

    /**
     * The count on the server; the page size when the server gave none.
     */
    @Override
    public int getTotalCount() {
        return totalCount == null ? getSize() : totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public boolean hasNext() {
        return getLink("next") != null;
    }

    @Override
    public boolean hasPrevious() {
        return getPreviousLink() != null;
    }

    @Override
    public EntityListRef<T> getNextPage() {
        Link next = getLink("next");
        return next == null ? null : new LinkListRef<T>(next.getHref());
    }

    @Override
    public EntityListRef<T> getPreviousPage() {
        Link previous = getPreviousLink();
        return previous == null ? null : new LinkListRef<T>(previous.getHref());
    }

    private Link getPreviousLink() {
        Link previous = getLink("prev");
        return previous != null ? previous : getLink("previous");
    }

    @Override
    public Reference getRef() {
        Link self = getLink("self");
        return self == null ? null : new LinkListRef<T>(self.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(new ArrayList<T>(getAll()));
        dest.writeValue(totalCount);
    }
}
