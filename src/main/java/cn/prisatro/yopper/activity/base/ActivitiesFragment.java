/*
 * Loads activities from the server into a plain text list and opens a detail page for the tapped
 * one. The request starts in onCreateView; on success it refills two parallel lists, activities
 * with the entities and the adapter with one display string per entity in the same order, so a tap
 * position indexes both. Errors show a toast and leave the list unchanged. The subscription is
 * released in onDestroyView.
 */
package cn.prisatro.yopper.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.YpSettings;
import cn.prisatro.yopper.activity.usercenter.activities.ActivitiesInfoActivity;
import cn.prisatro.yopper.api.HttpFactory;
import cn.prisatro.yopper.api.RxResultHelper;
import cn.prisatro.yopper.entity.ActivitiesEntity;
import cn.prisatro.yopper.utils.AppUtils;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.SchedulersCompat;
import rx.Subscription;

/**
 * 活动列表: 点击打开活动详情
 */
public class ActivitiesFragment extends Fragment {
	/**
	 * Row positions here must match the adapter rows, since taps index this list.
	 */
	private final List<ActivitiesEntity> activities = new ArrayList<ActivitiesEntity>();
	private ArrayAdapter<String> adapter;
	private View activities_empty_tv;
	private Subscription subscription;

	public static ActivitiesFragment newInstance() {
		return new ActivitiesFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activities_fragment, container, false);
		activities_empty_tv = view.findViewById(R.id.activities_empty_tv);
		ListView activities_lv = (ListView) view.findViewById(R.id.activities_lv);
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		activities_lv.setAdapter(adapter);
		activities_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Safe to index with position because both lists are filled in the same loop
				// below.
				String activityId = activities.get(position).getActivityId();
				Bundle bundle = new Bundle();
				bundle.putString("BUNDLE_KEY_WEB_TITLE", "活动详情");
				bundle.putString("BUNDLE_KEY_WEB_URL", "activity/dtails?activityId=" + activityId);
				bundle.putString(YpSettings.ACTIVITY_ID, activityId);
				AppUtils.jump(getActivity(), ActivitiesInfoActivity.class, bundle);
			}
		});
		subscription = HttpFactory.getHttpApi().getActivities(0, 20)
				.compose(SchedulersCompat.applyIoSchedulers())
				.compose(RxResultHelper.handleResult())
				.subscribe(list -> {
					// Both lists are cleared before refilling, so a repeated emission replaces
					// rows instead of appending.
					activities.clear();
					activities.addAll(list);
					adapter.clear();
					for (ActivitiesEntity a : list) {
						// Price is divided by 100.0 for display, e.g. 2550 shows as "¥25.5".
						adapter.add(a.getTitle() + "  " + a.getAddress() + "  ¥" + a.getPrice() / 100.0);
					}
					// The empty-state view shows only when the server returns no activities.
					activities_empty_tv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				}, throwable -> DialogUtil.showDisCoverNetToast(getActivity()));
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the callback from touching the adapter and views after they are gone.
		subscription.unsubscribe();
		super.onDestroyView();
	}
}
