/*
 * Shows group members as items with an avatar and a name, adding a marker suffix to the
 * organizer's name. The list is typed as T, but each element is cast to
 * ParticipatorsEntity.Participators when bound, so only those objects may be put in it.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.entity.ParticipatorsEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员的格子 (头像、名字, 组织者有标记)
 */
public class ChatGrupInfoAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    protected List<T> list = new ArrayList<>();

    public ChatGrupInfoAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<T> list) {
        // A null list is replaced with an empty one, so getItemCount never fails.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up by id on each bind rather than held in fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_group_user, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ParticipatorsEntity.Participators user = (ParticipatorsEntity.Participators) list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_chat_group_user_name_tv))
                .setText(user.organizer ? user.name + "(组织者)" : user.name);
        Glide.with(mContext).load(user.avatar).into((ImageView) holder.itemView.findViewById(R.id.item_chat_group_user_iv));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
