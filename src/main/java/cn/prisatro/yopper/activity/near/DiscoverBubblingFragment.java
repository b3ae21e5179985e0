/*
 * Lists bubbles in pages of ROWS, either nearby ones from BubblingNearbyService or the user's own
 * from BubblingListService, and opens BubblingInfoActivity for a tapped row. bubblings holds the
 * server objects and rows the strings the SimpleAdapter shows; both are filled in the same order
 * so a list position indexes both. Each onResume and each tab tap reloads the first page and fixes
 * a new snapshot time that later more-taps send again. Location updates are switched on while the
 * view exists and off in onDestroyView.
 */
package cn.prisatro.yopper.activity.near;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.Service.Http.BubblingList.BubblingListBean;
import cn.prisatro.yopper.Service.Http.BubblingList.BubblingListRespBean;
import cn.prisatro.yopper.Service.Http.BubblingList.BubblingListService;
import cn.prisatro.yopper.Service.Http.BubblingNearby.BubblingNearbyBean;
import cn.prisatro.yopper.Service.Http.BubblingNearby.BubblingNearbyRespBean;
import cn.prisatro.yopper.Service.Http.BubblingNearby.BubblingNearbyService;
import cn.prisatro.yopper.Service.Http.HttpService;
import cn.prisatro.yopper.Service.Http.OnCallBackFailListener;
import cn.prisatro.yopper.Service.Http.OnCallBackSuccessListener;
import cn.prisatro.yopper.Service.Http.RespBean;
import cn.prisatro.yopper.YPApplication;
import cn.prisatro.yopper.data.BubblingDto;
import cn.prisatro.yopper.location.Loc;
import cn.prisatro.yopper.location.LocInfo;
import cn.prisatro.yopper.utils.ActivityUtil;
import cn.prisatro.yopper.utils.DialogUtil;
import cn.prisatro.yopper.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页的冒泡: 附近 10 公里内的(BubblingNearbyService)或自己发的(BubblingListService), 每页 20 条, 点一条看详情
 */
public class DiscoverBubblingFragment extends Fragment implements View.OnClickListener {
	private static final int ROWS = 20;
	/**
	 * Parallel to rows: index i of each describes the same bubble, which onItemClick relies on.
	 */
	private final List<BubblingDto.Bubbling> bubblings = new ArrayList<BubblingDto.Bubbling>();
	/**
	 * The adapter holds this very list, so it is changed in place and never replaced.
	 */
	private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
	private SimpleAdapter adapter;
	private TextView emptyTv, moreTv;
	/**
	 * True while the user's own bubbles are shown; it starts false, so the first load is the
	 * nearby list.
	 */
	private boolean mine;
	/**
	 * Snapshot time set on each refresh and sent unchanged with every page after it.
	 */
	private String time;

	public static DiscoverBubblingFragment newInstance() {
		return new DiscoverBubblingFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discover_bubbling_fragment, container, false);
		emptyTv = (TextView) view.findViewById(R.id.bubbling_empty_tv);
		moreTv = (TextView) view.findViewById(R.id.bubbling_more_tv);
		moreTv.setOnClickListener(this);
		view.findViewById(R.id.bubbling_nearby_tv).setOnClickListener(this);
		view.findViewById(R.id.bubbling_mine_tv).setOnClickListener(this);
		ListView listView = (ListView) view.findViewById(R.id.bubbling_listview);
		// The keys name, text and info of each row map to the three text views of bubbling_item.
		adapter = new SimpleAdapter(getActivity(), rows, R.layout.bubbling_item, new String[]{"name", "text", "info"},
				new int[]{R.id.bubbling_item_name_tv, R.id.bubbling_item_text_tv, R.id.bubbling_item_info_tv});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Bundle bundle = new Bundle();
				// Passed as a string, which BubblingInfoActivity reads back with String.valueOf.
				bundle.putString("BUBBLING_LIST_ID", bubblings.get(position).getId() + "");
				ActivityUtil.jump(getActivity(), BubblingInfoActivity.class, bundle, 0, 100);
			}
		});
		// Starts location updates so Loc.getLoc can have a fix for nearby queries; stopped in
		// onDestroyView.
		Loc.sendLocControlMessage(true);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the first page each time the fragment resumes, such as on return from a
		// bubble's detail.
		load(true);
	}

	@Override
	public void onDestroyView() {
		Loc.sendLocControlMessage(false);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bubbling_more_tv) {
			load(false);
		} else {
			// Any other registered view is one of the two tabs; the mine tab sets mine, the nearby
			// tab clears it.
			mine = v.getId() == R.id.bubbling_mine_tv;
			load(true);
		}
	}

	/** 读第一页(refresh)或下一页 */
	private void load(final boolean refresh) {
		LocInfo loc = Loc.getLoc();
		// Nearby needs a location fix; the own list does not and goes on without one.
		if (!mine && (loc == null || loc.getLoc() == null)) {
			DialogUtil.showDisCoverNetToast(getActivity(), "定位失败，无法查看附近的冒泡");
			return;
		}
		if (refresh) {
			// Only a refresh moves the snapshot time; next pages keep the older value.
			time = TimeUtil.getDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
		}
		BubblingListBean bean = new BubblingListBean();
		if (loc != null && loc.getLoc() != null) {
			bean.setLat(loc.getLoc().getLatitude());
			bean.setLng(loc.getLoc().getLongitude());
		}
		// The same value 10 is sent with setR for both services.
		bean.setR(10);
		bean.setRows(ROWS);
		// The next page starts after the items already held, e.g. with 40 loaded the request asks
		// from start 40.
		bean.setStart(refresh ? 0 : bubblings.size());
		bean.setTime(time);
		bean.setUserId(YPApplication.loginUser.getUserId());
		HttpService service = mine ? new BubblingListService(getActivity()) : new BubblingNearbyService(getActivity());
		service.parameter(bean);
		service.callBack(new OnCallBackSuccessListener() {
			@Override
			public void onSuccess(RespBean respBean) {
				super.onSuccess(respBean);
				// The concrete response class tells which of the two services answered.
				BubblingDto dto = respBean instanceof BubblingListRespBean ? ((BubblingListRespBean) respBean).getResp()
						: ((BubblingNearbyRespBean) respBean).getResp();
				// Clearing happens here rather than before the request, so the old list stays
				// visible until new data arrives.
				if (refresh) {
					bubblings.clear();
					rows.clear();
				}
				for (BubblingDto.Bubbling b : dto.getList()) {
					bubblings.add(b);
					Map<String, String> row = new HashMap<String, String>();
					row.put("name", b.getUser().getName());
					row.put("text", b.getText());
					// Own bubbles skip the distance; nearby rows get it cut to whole meters, e.g.
					// 152.7 becomes 152, before the like and comment counts.
					row.put("info", (mine ? "" : (int) b.getDistance() + "米 · ") + "赞 " + b.getLikeCount() + " · 评论 " + b.getCommentCount());
					rows.add(row);
				}
				adapter.notifyDataSetChanged();
				emptyTv.setVisibility(bubblings.isEmpty() ? View.VISIBLE : View.GONE);
				// The more button shows while fewer items are held than the server total, e.g. 20
				// of 45.
				moreTv.setVisibility(bubblings.size() < dto.getTotal() ? View.VISIBLE : View.GONE);
			}
		}, new OnCallBackFailListener() {
			@Override
			public void onFail(RespBean respBean) {
				super.onFail(respBean);
				DialogUtil.showDisCoverNetToast(getActivity());
			}
		});
		service.enqueue();
	}
}
