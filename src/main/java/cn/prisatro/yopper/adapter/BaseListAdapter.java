/*
 * Base list adapter over a List<T>. Count, item and id come from the list, and getView hands every
 * row to the subclass's bindView, which builds or reuses the row view.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类: 子类在 bindView 中生成或复用行
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Subclasses may swap or change this list; the adapter reads it on every call.
     */
    protected List<T> list;
    protected LayoutInflater mInflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to particular items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * Receives the view the list offers for reuse, which may be null, and must return the row to
     * show.
     */
    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
