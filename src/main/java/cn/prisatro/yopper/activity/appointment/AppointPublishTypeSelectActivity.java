/*
 * Shows the appointment type buttons and, on a click, opens the matching publish screen with the
 * chosen type code and the incoming from_page. IDS and TYPES are parallel arrays: the button at
 * index i maps to the code at the same index. Codes 100041, 100039 and 47 open their own screens;
 * every other code opens ReleaseMealActivity.
 */
package cn.prisatro.yopper.activity.appointment;

import android.os.Bundle;
import android.view.View;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.ActivityUtil;

/**
 * 发布约会: 选择类型后进入对应的发布页 (带上 from_page)
 */
public class AppointPublishTypeSelectActivity extends MainFrameActivity implements View.OnClickListener {
    private static final int[] IDS = {R.id.publish_type_eat, R.id.publish_type_coffee, R.id.publish_type_bar,
            R.id.publish_type_ktv, R.id.publish_type_movie, R.id.publish_type_dog, R.id.publish_type_sports};
    /**
     * Must keep the same length and order as IDS.
     */
    private static final int[] TYPES = {51, 100027, 100028, 100042, 100041, 100039, 47};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.appoint_publish_type_select_activity);
        getTvTitle().setText("发布约会");
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views from IDS get this listener, so the search always stops inside the array; e.g.
        // publish_type_coffee stops at 1, giving 100028 and ReleaseMealActivity.
        int i = 0;
        while (IDS[i] != v.getId()) {
            i++;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_intent_type", TYPES[i]);
        // Requires the starting intent to carry extras, otherwise getExtras returns null and this
        // throws.
        bundle.putString("from_page", getIntent().getExtras().getString("from_page"));
        Class<?> cls = TYPES[i] == 100041 ? ReleaseMovieActivity.class : TYPES[i] == 100039 ? PublishDogDatingActivity.class
                : TYPES[i] == 47 ? PublishSportsDatingActivity.class : ReleaseMealActivity.class;
        ActivityUtil.jump(this, cls, bundle, 1, 100);
    }
}
