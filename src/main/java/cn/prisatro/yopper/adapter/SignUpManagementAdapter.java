/*
 * Drives the sign-up management list, a RecyclerView that mixes title rows, at most one row for
 * the chosen target user, and one row per sign-up entry. With a target user the rows are title,
 * target, title, then the entries; without one they are a single title followed by the entries.
 * setData replaces both fields from a response, and addData appends later pages and refreshes.
 * onBindViewHolder maps each position back to the target or to a list index. Taps on contact
 * buttons and avatars go to OnSignUpItemClickLitener.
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
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementData;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementMatchScore;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementResp;
import cn.prisatro.yopper.Service.Http.SignUpManagement.SignUpManagementUser;
import cn.prisatro.yopper.glide.CropCircleTransformation;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ISO8601;
import cn.prisatro.yopper.utils.ImgUtils;
import cn.prisatro.yopper.utils.TimeUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名管理列表适配器
 */
public class SignUpManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private BitmapPool mPool;
    private CropCircleTransformation transformation;

    /**
     * These are view type codes for onCreateViewHolder. Group_Context is 0 and is the fallback
     * that getItemViewType returns for every position not claimed by a header row.
     */
    private final int Group_Target = 1001;//目标
    private final int Group_Title = 1002;//标题
    private final int Group_Context = 0;//内容


    /**
     * Set this before rows are bound, because rows bound while it is null get no new click
     * handlers.
     */
    public void setOnItemClickLitener(OnSignUpItemClickLitener onSignUpItemClickLitener) {
        this.onSignUpItemClickLitener = onSignUpItemClickLitener;
    }

    /**
     * 列表item点击事件
     */
    private OnSignUpItemClickLitener onSignUpItemClickLitener;

    public SignUpManagementAdapter(Context context) {
        mContext = context;
        // The bitmap pool is fetched once here and given to a single CropCircleTransformation,
        // which every avatar load in this adapter reuses through bitmapTransform.
        mPool = Glide.get(context).getBitmapPool();
        transformation = new CropCircleTransformation(mPool);
    }

    /**
     * 目标用户
     */
    private SignUpManagementData targetUser;

    /**
     * Sign-up entries in display order. Index i is drawn at position i + 3 when there is a target
     * user, and at i + 1 when there is none.
     */
    private List<SignUpManagementData> list;

    @Override
    public int getItemCount() {
        // A target user reserves two rows (title and target). A non-empty list adds its own title
        // row plus one row per entry. A target and 5 entries give 2 + 5 + 1 = 8 rows, no target
        // and 5 entries give 6, and no target with an empty list gives 0. With a target but no
        // entries, only the two target rows appear.
        int list_num = 0;
        if (targetUser != null) {
            list_num = 2;
        }
        if (list != null && list.size() > 0) {
            list_num = list_num+list.size() + 1;
        }
        LogUtils.e("getItemCount=" + list_num);
        return list_num;
    }

    @Override
    public int getItemViewType(int position) {
        // When a target exists, positions 0 and 2 are titles and position 1 is the target.
        // Position 2 is only reached when the list is non-empty, since otherwise the count stops
        // at 2.
        if (targetUser != null) {
            if (position == 0) {
                return Group_Title;
            } else if (position == 1) {
                return Group_Target;
            } else if (position == 2) {
                return Group_Title;
            }
        } else {
            if (position == 0) {
                return Group_Title;
            }
        }

        return Group_Context;
    }

    /**
     * 设置第一次返回头数据
     */
    public void setData(SignUpManagementResp resp) {
        // Replaces both fields without notifying the RecyclerView, so the caller has to refresh
        // it. resp must not be null. A null list from it leaves only the target rows, if there are
        // any.
        list = resp.getList();
        targetUser = resp.getTargetUser();
    }

    /**
     * 设置下拉添加的数据
     */
    public void addData(SignUpManagementResp resp) {
        // Creating the list first lets later pages arrive even before setData. A null or empty
        // response adds nothing and triggers no refresh, while any non-empty one refreshes the
        // whole list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (resp != null && resp.getList() != null && resp.getList().size() > 0) {
            list.addAll(resp.getList());
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */

    public List<SignUpManagementData> getDatas() {

        // Returns the adapter's own list, not a copy, so changes made through it show up at the
        // next count or bind.
        return list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than target or title, including Group_Context, gets an entry row.
        // Inflating against parent without attaching keeps each layout's root layout params.
        if (viewType == Group_Target) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sign_up_management_group_target_layout, parent, false);
            holder = new TargetHolder(v);
        } else if (viewType == Group_Title) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sign_up_management_group_title_layout, parent, false);
            holder = new TitleHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sign_up_management_group_context_layout, parent, false);
            holder = new ContextHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtils.e("getItemCount=" + position);
        // The title at position 0 reads as the chosen heading only when a target exists. Every
        // other title shows the entry count. The list can be read here because any title besides
        // the chosen heading exists only when the list is non-empty.
        if (holder instanceof TitleHolder) {
            if (targetUser != null) {
                if (position == 0) {
                    ((TitleHolder) holder).sign_up_management_group_title_tv.setText("已经选择");
                } else {
                    ((TitleHolder) holder).sign_up_management_group_title_tv.setText("共有" + list.size() + "人报名");
                }
            } else {
                ((TitleHolder) holder).sign_up_management_group_title_tv.setText("共有" + list.size() + "人报名");
            }

        } else if (holder instanceof TargetHolder) {
            // Nothing is filled in when the target has no user object, so the row keeps whatever
            // its views held before.
            if (targetUser != null) {
                final SignUpManagementUser user = targetUser.getUser();
                if (user != null) {
                    String imageurl = ImgUtils.DealImageUrl(user.getHeadImg(), 150, 150);
                    Glide.with(mContext).load(imageurl).bitmapTransform(transformation)
                            .into(((TargetHolder) holder).sign_up_management_group_target_user_icon_iv);
                    ((TargetHolder) holder).sign_up_management_group_target_user_name_tv.setText(user.getName());
                    // Sex 1 gets the male background and 2 the female one. Any other value leaves
                    // the background as it was.
                    int sex = user.getSex();
                    if (sex == 1) {
                        ((TargetHolder) holder).sign_up_management_group_target_user_constellation_tv
                                .setBackgroundResource(R.drawable.discover_male_bg);
                    } else if (sex == 2) {
                        ((TargetHolder) holder).sign_up_management_group_target_user_constellation_tv
                                .setBackgroundResource(R.drawable.discover_female_bg);
                    }
                    ((TargetHolder) holder).sign_up_management_group_target_user_constellation_tv
                            .setText(CheckUtil.ConstellationMatching(user.getHoroscope()));

                    // The join time string is turned into a long by ISO8601.getTime and then
                    // formatted for display by TimeUtil.normalTimeFormat.
                    long time = ISO8601.getTime(targetUser.getJoinTime());
                    String timeStr = TimeUtil.normalTimeFormat(time);
                    ((TargetHolder) holder).sign_up_management_group_target_time_tv.setText(timeStr);


                    // A missing match score shows as 0%. Otherwise the total match value is
                    // followed by a percent sign, so a total of 85 shows the label followed by
                    // 85%.
                    SignUpManagementMatchScore matchScore = targetUser.getMatchScore();
                    String tatalMatch;
                    if (matchScore == null) {
                        tatalMatch = "匹配度："+"0%";
                    } else {
                        tatalMatch = "匹配度："+matchScore.getTotalMatch() + "%";
                    }
                    ((TargetHolder) holder).sign_up_management_group_target_user_similarity_tv.setText(tatalMatch);
                    // Both handlers pass the bound position, which for the target row is 1.
                    if (onSignUpItemClickLitener != null) {

                        ((TargetHolder) holder).sign_up_management_group_target_contact_but.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onSignUpItemClickLitener.onItemTargetClick(v, position,targetUser);
                            }
                        });
                        ((TargetHolder) holder).sign_up_management_group_target_user_icon_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                onSignUpItemClickLitener.onItemUserIconClick(v, position,user);
                            }
                        });
                    }


                }

            }

        } else if (holder instanceof ContextHolder) {

            int list_location;
            // With a target user, entries start after three header rows and the contact button is
            // hidden but still takes its space. Without one, entries start after a single title
            // and the button is shown. For example, with a target, position 3 maps to list index
            // 0; without one, position 1 does.
            if (targetUser != null) {

                list_location = position - 3;
                ((ContextHolder) holder).sign_up_management_group_context_contact_but.setVisibility(View.INVISIBLE);
            } else {
                list_location = position - 1;
                ((ContextHolder) holder).sign_up_management_group_context_contact_but.setVisibility(View.VISIBLE);
            }

            final SignUpManagementData managementData = list.get(list_location);
            if (managementData != null) {
                LogUtils.e("长度=" + list.size() + "==" + position+"---"+list_location);
                // The divider is hidden only under the last entry, so it separates rows but never
                // trails the list.
                if (list_location == (list.size()-1) ) {
                    ((ContextHolder) holder).sign_up_management_group_context_line.setVisibility(View.GONE);
                } else {
                    ((ContextHolder) holder).sign_up_management_group_context_line.setVisibility(View.VISIBLE);
                }
               final SignUpManagementUser managementUser =  managementData.getUser();
                String imageurl = ImgUtils.DealImageUrl(managementUser.getHeadImg(), 150, 150);
                Glide.with(mContext).load(imageurl).bitmapTransform(transformation).into(((ContextHolder) holder).sign_up_management_group_context_user_icon_iv);
                 // Entries are numbered from 1, so list index 0 shows 1.
                 int cotext_tv = list_location + 1;
                ((ContextHolder) holder).sign_up_management_group_context_tv.setText(cotext_tv+"");
                ((ContextHolder) holder).sign_up_management_group_context_user_name_tv.setText(managementUser.getName());
                int sex = managementUser.getSex();
                // Same sex-to-background rule as the target row; other values keep the current
                // background.
                if (sex == 1) {
                    ((ContextHolder) holder).sign_up_management_group_context_user_constellation_tv
                            .setBackgroundResource(R.drawable.discover_male_bg);
                } else if (sex == 2) {
                    ((ContextHolder) holder).sign_up_management_group_context_user_constellation_tv
                            .setBackgroundResource(R.drawable.discover_female_bg);
                }
                ((ContextHolder) holder).sign_up_management_group_context_user_constellation_tv
                        .setText(CheckUtil.ConstellationMatching(managementUser.getHoroscope()));

                long time = ISO8601.getTime(managementData.getJoinTime());
                String timeStr = TimeUtil.normalTimeFormat(time);
                ((ContextHolder) holder).sign_up_management_group_context_time_tv.setText(timeStr);


                // Same 0% fallback as the target row when the entry has no match score.
                SignUpManagementMatchScore matchScore = managementData.getMatchScore();
                String tatalMatch;
                if (matchScore == null) {
                    tatalMatch = "匹配度："+"0%";
                } else {
                    tatalMatch = "匹配度："+matchScore.getTotalMatch() + "%";
                }
                ((ContextHolder) holder).sign_up_management_group_context_user_similarity_tv.setText(tatalMatch);
                // The pos passed on is the adapter position including header rows, not the list
                // index. With a target, the first entry reports 3.
                if (onSignUpItemClickLitener != null) {

                    ((ContextHolder) holder).sign_up_management_group_context_contact_but.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onSignUpItemClickLitener.onItemContextClick(v, position,managementData);
                        }
                    });
                    ((ContextHolder) holder).sign_up_management_group_context_user_icon_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onSignUpItemClickLitener.onItemUserIconClick(v, position,managementUser);
                        }
                    });
                }

            }

        }
    }

    /**
     * Header row holding only the title text.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {

        public TextView sign_up_management_group_title_tv;


        public TitleHolder(View view) {
            super(view);
            sign_up_management_group_title_tv = (TextView) view.findViewById(R.id.sign_up_management_group_title_tv);


        }

    }

    /**
     * Row for the chosen target user; each view is looked up once, when the holder is created.
     */
    public static class TargetHolder extends RecyclerView.ViewHolder {
        public ImageView sign_up_management_group_target_user_icon_iv;
        public TextView sign_up_management_group_target_user_name_tv;
        public TextView sign_up_management_group_target_user_constellation_tv;
        public TextView sign_up_management_group_target_user_similarity_tv;
        public TextView sign_up_management_group_target_time_tv;
        public TextView sign_up_management_group_target_contact_but;


        public TargetHolder(View view) {
            super(view);
            sign_up_management_group_target_user_icon_iv
                    = (ImageView) view.findViewById(R.id.sign_up_management_group_target_user_icon_iv);
            sign_up_management_group_target_user_name_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_target_user_name_tv);
            sign_up_management_group_target_user_constellation_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_target_user_constellation_tv);
            sign_up_management_group_target_user_similarity_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_target_user_similarity_tv);
            sign_up_management_group_target_time_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_target_time_tv);
            sign_up_management_group_target_contact_but
                    = (TextView) view.findViewById(R.id.sign_up_management_group_target_contact_but);

        }

    }

    /**
     * Row for one sign-up entry, including its running number and the divider under it.
     */
    public static class ContextHolder extends RecyclerView.ViewHolder {
        public TextView sign_up_management_group_context_tv;
        public ImageView sign_up_management_group_context_user_icon_iv;
        public TextView sign_up_management_group_context_user_name_tv;
        public TextView sign_up_management_group_context_user_constellation_tv;
        public TextView sign_up_management_group_context_user_similarity_tv;
        public TextView sign_up_management_group_context_time_tv;
        public TextView sign_up_management_group_context_contact_but;
        public View sign_up_management_group_context_line;


        public ContextHolder(View view) {
            super(view);
            sign_up_management_group_context_tv =(TextView) view.findViewById(R.id.sign_up_management_group_context_tv);
            sign_up_management_group_context_user_icon_iv
                    = (ImageView) view.findViewById(R.id.sign_up_management_group_context_user_icon_iv);
            sign_up_management_group_context_user_name_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_context_user_name_tv);
            sign_up_management_group_context_user_constellation_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_context_user_constellation_tv);

            sign_up_management_group_context_user_similarity_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_context_user_similarity_tv);
            sign_up_management_group_context_time_tv
                    = (TextView) view.findViewById(R.id.sign_up_management_group_context_time_tv);

            sign_up_management_group_context_contact_but
                    = (TextView) view.findViewById(R.id.sign_up_management_group_context_contact_but);
            sign_up_management_group_context_line = view.findViewById(R.id.sign_up_management_group_context_line);


        }

    }


    /**
     * onItemTargetClick fires from the target row's contact button, and onItemContextClick from an
     * entry's contact button. onItemUserIconClick fires from either kind of avatar. pos is always
     * the adapter position, not a list index.
     */
    public interface OnSignUpItemClickLitener {
         void onItemTargetClick(View view, int pos, SignUpManagementData managementData);
        void onItemContextClick(View view, int pos, SignUpManagementData managementData);
        void onItemUserIconClick(View view, int pos, SignUpManagementUser user);

    }
}
