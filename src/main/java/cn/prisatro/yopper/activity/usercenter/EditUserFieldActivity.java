/*
 * Edits one profile value, using either a text box or, when a string-array resource is given, a
 * list whose rows return their index. The starting value comes from the intent extra named by key.
 * The back button, the back key and a list tap all end in back(), which sends values() to the
 * caller with the code from intent_result_code. Subclasses set title, key and mode through the
 * constructors and may override values(), onChosen() or back().
 */
package cn.prisatro.yopper.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.ViewsUtils;

/**
 * 资料编辑的一项 (同 EditUserLikeActivity): 输入文字/数字, 或从列表中选一项;
 * 返回时以 key 交给调用页 setResult(intent_result_code)
 */
public class EditUserFieldActivity extends MainFrameActivity {
	private final String title;
	protected final String key;
	private final boolean number;
	/**
	 * String-array resource id; 0 means no list, so the text box is used.
	 */
	private final int options;
	protected EditText editText;
	/**
	 * Index of the tapped row; while it is -1, values() leaves key out.
	 */
	protected int choice = -1;
	/**
	 * Read from intent_result_code; stays 0 when the intent has no extras.
	 */
	private int result_code;

	/** 文字(number 为 false)或数字 */
	protected EditUserFieldActivity(String title, String key, boolean number) {
		this.title = title;
		this.key = key;
		this.number = number;
		this.options = 0;
	}

	/** 从字符串数组 options 中选一项, 值为下标 */
	protected EditUserFieldActivity(String title, String key, int options) {
		this.title = title;
		this.key = key;
		// List results are always integer indexes.
		this.number = true;
		this.options = options;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.user_info_edit_dislike_activity);
		getTvTitle().setText(title);
		getBtnGoBack().setVisibility(View.VISIBLE);
		getGoBackLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewsUtils.preventViewMultipleClick(v, 500);
				back();
			}
		});
		editText = (EditText) findViewById(R.id.user_info_dislike_et);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			result_code = bundle.getInt("intent_result_code");
			if (bundle.get(key) != null) {
				// Any stored type is shown through String.valueOf; for example, an int 170 becomes
				// "170".
				editText.setText(String.valueOf(bundle.get(key)));
			}
		}
		if (options != 0) {
			// In list mode the text box is hidden, and its prefilled text is ignored by values().
			editText.setVisibility(View.GONE);
			ListView list = (ListView) findViewById(R.id.user_info_edit_options_lv);
			list.setVisibility(View.VISIBLE);
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(options)));
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					choice = position;
					// A tap records the row and finishes at once through onChosen; no confirm step
					// follows.
					onChosen();
				}
			});
		}
	}

	/** 选中一项 */
	protected void onChosen() {
		back();
	}

	/** 输入的值 (key → 值); 数字无效或未选时没有 key */
	protected Bundle values() {
		Bundle bundle = new Bundle();
		String text = editText.getText().toString().trim();
		if (options != 0) {
			if (choice >= 0) {
				bundle.putInt(key, choice);
			}
		} else if (!number) {
			bundle.putString(key, text);
		} else if (text.matches("\\d{1,3}")) {
			bundle.putInt(key, Integer.parseInt(text));
		}
		return bundle;
	}

	/** 返回: 有值时交给调用页 */
	protected void back() {
		hideSoftInputView();
		Bundle bundle = values();
		// Without a value no result is set before finishing.
		if (bundle.containsKey(key)) {
			setResult(result_code, new Intent().putExtras(bundle));
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		}
		// Returning true consumes every key, not only back.
		return true;
	}
}
