/*
 * Binds AppointmentDto items into RecyclerView rows showing the place name, address, content, a
 * distance label, the creator's circular avatar and sex icon, the activity icon, and a background
 * chosen by activity type and creator id. One CropCircleTransformation, built on Glide's bitmap
 * pool, is shared by the image loads of every row. Each bind also writes the creator into the
 * local BaseUser table through YPApplication.db, inserting a new record or updating an existing
 * one. Row clicks go to the registered listener, and avatar clicks open UserInfoActivity for the
 * creator. getImage resolves background drawables by name through reflection on R.drawable.
 */
package cn.prisatro.yopper.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.activity.usercenter.UserInfoActivity;
import cn.prisatro.yopper.data.AppointmentDto;
import cn.prisatro.yopper.data.BaseUser;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.UnitUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.List;

public class NearAppointListAdapter extends RecyclerView.Adapter<NearAppointListAdapter.ViewHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private List<AppointmentDto> list;
    private Context mContext;
    /**
     * Created once in the constructor and reused for every avatar and activity icon load, so all
     * rows share one transformation and one pool.
     */
    private CropCircleTransformation transformation;
    private BitmapPool mPool;

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NearAppointListAdapter(Context context, List<AppointmentDto> l) {

        mContext = context;
        list = l;
        mPool = Glide.get(mContext).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The big-screen layout is used only when the width value is at least 1080 and the density
        // value, truncated to int, is exactly 2. For example, 1080 with 2.75 truncates to 2 and
        // takes it, while 1080 with 3.0, or 720 with 2.0, takes the normal layout.
        int WS = UnitUtil.getScreenWidthPixels();
        int dip = (int) UnitUtil.getScreenDIP();
        View v = null;
        if (WS >= 1080 && dip == 2) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bigscreen_ldip_appoint_list_item_layout, viewGroup, false);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.appoint_list_item_layout, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AppointmentDto dto = list.get(i);
        // Each text field is set to an empty string when its value is empty, so a recycled holder
        // never keeps text from an earlier item.
        if (!CheckUtil.isEmpty(dto.getAddressName()))
            viewHolder.name_tv.setText(dto.getAddressName());
        else
            viewHolder.name_tv.setText("");
        if (!CheckUtil.isEmpty(dto.getAddress()))
            viewHolder.address_tv.setText(dto.getAddress());
        else
            viewHolder.address_tv.setText("");
        if (!CheckUtil.isEmpty(dto.getContent()))
            viewHolder.content_tv.setText(dto.getContent());
        else
            viewHolder.content_tv.setText("");

        String location_str = CheckUtil.getSpacingTool(dto.getDistance());
        viewHolder.time_tv.setText(location_str);
        // With no head image, any pending Glide request on the view is cleared and its drawable
        // removed, so neither a late load nor a previous avatar shows on this row.
        if (!CheckUtil.isEmpty(dto.getCreator().getHeadImg())) {
            Glide.with(mContext).load(dto.getCreator().getHeadImg()).bitmapTransform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.userImg_iv);
        } else {
            Glide.clear(viewHolder.userImg_iv);
            viewHolder.userImg_iv.setImageDrawable(null);
        }

        if (!CheckUtil.isEmpty(dto.getActivityIcon()))
            Glide.with(mContext).load(dto.getActivityIcon()).bitmapTransform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.appointType_iv);

        // Background variant is picked by the last digit of the creator id
        int num = dto.getCreator().getId() % 10;
        // Each listed activity type maps to a background name prefix followed by the digit; type
        // 47 with creator id 1234 gives "appoint_fitness_bg_4". Any other type leaves the
        // background as it was. A negative id yields a negative digit, a name with no matching
        // drawable, and so getImage's fallback.
        switch (dto.getActivityType()) {
            case 51:
                int resId = getImage("appoint_eat_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId);
                break;
            case 47:
                int resId1 = getImage("appoint_fitness_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId1);
                break;
            case 100041:
                int resId3 = getImage("appoint_movie_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId3);
                break;

            case 100042:
                int resId4 = getImage("appoint_ktv_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId4);
                break;

            case 100039:
                int resId5 = getImage("appoint_dog_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId5);
                break;

            case 100027:
                int resId6 = getImage("appoint_coffee_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId6);
                break;

            case 100028:
                int resId7 = getImage("appoint_bar_bg_" + num);
                viewHolder.appoint_list_item.setBackgroundResource(resId7);
                break;

            default:
                break;
        }
        // Sex value 1 gets the man icon; every other value gets the woman icon.
        if (dto.getCreator().getSex() == 1)
            viewHolder.usersex_iv.setBackgroundResource(R.drawable.appoint_item_man);
        else
            viewHolder.usersex_iv.setBackgroundResource(R.drawable.appoint_item_woman);

        // Attached only when a listener is already set at bind time; the position is read on tap
        // from the holder's current layout place.
        if (mOnItemClickLitener != null) {
            viewHolder.appoint_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.appoint_list_item, pos);
                }
            });
        }
        // Attached whether or not a listener is set. On tap it looks up the creator id in the
        // current list at the layout position and passes it under the key "userId" to
        // ActivityUtil.jump.
        viewHolder.userImg_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getLayoutPosition();
                Bundle bundle = new Bundle();
                bundle.putInt("userId", getDatas().get(position).getCreator().getId());
                ActivityUtil.jump(mContext, UserInfoActivity.class, bundle, 0, 100);
            }
        });

        // Cache the creator in the local user table
        try {
            YPApplication.getInstance();
            // Looks up the first stored BaseUser with this creator id; if there is none, a new one
            // is saved with id, name, horoscope, head image, sex and registration time.
            BaseUser userDto = (BaseUser) YPApplication.db.findFirst(Selector.from(BaseUser.class).where(" id", " =", dto.getCreator().getId()));
            if (userDto == null) {
                BaseUser userDto1 = new BaseUser(dto.getCreator().getId(), dto.getCreator().getName(),
                        dto.getCreator().getHoroscope(), dto.getCreator().getHeadImg(), dto.getCreator().getSex(), dto.getCreator().getRegTime());
                YPApplication.getInstance();
                YPApplication.db.save(userDto1);
            } else {
                // An existing record has only its head image, horoscope, name and sex refreshed;
                // its stored registration time is left unchanged.
                userDto.setHeadImg(dto.getCreator().getHeadImg());
                userDto.setHoroscope(dto.getCreator().getHoroscope());
                userDto.setName(dto.getCreator().getName());
                userDto.setSex(dto.getCreator().getSex());
                YPApplication.getInstance();
                YPApplication.db.update(userDto);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name_tv, time_tv, address_tv, content_tv;
        public ImageView appointType_iv, userImg_iv, usersex_iv;
        public LinearLayout appoint_list_item;

        public ViewHolder(View itemView) {
            super(itemView);
            appoint_list_item = (LinearLayout) itemView.findViewById(R.id.appoint_list_item);
            name_tv = (TextView) itemView.findViewById(R.id.appoint_list_item_name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.appoint_list_item_time_tv);
            address_tv = (TextView) itemView.findViewById(R.id.appoint_list_item_address_tv);
            content_tv = (TextView) itemView.findViewById(R.id.appoint_list_item_content_tv);
            appointType_iv = (ImageView) itemView.findViewById(R.id.appoint_list_item_dating_type_iv);
            userImg_iv = (ImageView) itemView.findViewById(R.id.appoint_list_item_userImg_iv);
            usersex_iv = (ImageView) itemView.findViewById(R.id.appoint_list_item_userSex_iv);
        }

    }

    /**
     * Swaps the list reference without notifying; callers must trigger a refresh themselves.
     */
    public void setData(List<AppointmentDto> list) {
        this.list = list;
    }

    public List<AppointmentDto> getDatas() {
        return list;
    }

    // Resolves a drawable id by resource name, falling back to the default eat background
    public static int getImage(String pic) {
        // Starts at the default eat background, which is returned for a null or blank name, or for
        // a name with no matching field.
        int id = R.drawable.appoint_eat_bg_0;
        if (pic != null && !pic.trim().equals("")) {
            Class<?> drawable = R.drawable.class;
            Field field = null;
            try {
                field = drawable.getDeclaredField(pic);
                // R.drawable fields are static ints, so getInt ignores its object argument and
                // returns the drawable id held in the field.
                id = field.getInt(pic);
            } catch (SecurityException e) {
                id = R.drawable.appoint_eat_bg_0;
            } catch (NoSuchFieldException e) {
                id = R.drawable.appoint_eat_bg_0;
            } catch (IllegalArgumentException e) {
                id = R.drawable.appoint_eat_bg_0;
            } catch (IllegalAccessException e) {
                id = R.drawable.appoint_eat_bg_0;
            }

        }
        return id;
    }
}
