/*
 * Lets the user set a profession either by tapping one of 16 preset option views or by typing into
 * a text field, then returns the field's trimmed text to the launching activity. onCreate builds
 * all views through initComponent before reading the user_profession and intent_result_code
 * extras, because prefilling calls setSelectedBg, which dereferences those views. A tap goes to
 * onClick, which maps the view id to a fixed label, and then to setSelectedBg, which highlights
 * the matching option, resets the others and writes the label into the field. Both the title-bar
 * back area and the hardware back key end the screen through return_name, which puts the field
 * text under user_profession and sets the caller-supplied result code before finishing.
 */
package cn.prisatro.yopper.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import cn.prisatro.yopper.MainFrameActivity;
import cn.prisatro.yopper.R;
import cn.prisatro.yopper.utils.CheckUtil;
import cn.prisatro.yopper.utils.ViewsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * The activity itself is the single click listener for all 16 preset option views. The title-bar
 * back area uses its own anonymous listener instead, and both paths end in return_name.
 */
public class EditUserProfessionActivity extends MainFrameActivity implements
View.OnClickListener {

    /**
     * Root of the inflated profession layout. Every option view and the text field are looked up
     * inside it, and it is attached to the base class's main layout at the end of initComponent.
     */
    private View contextView;
    private LayoutInflater mInflater;
    /**
     * Current profession text. It starts as the incoming user_profession extra and is replaced by
     * a preset label on each option tap. return_name then overwrites it with the trimmed text
     * field contents, so the value returned is always the field text rather than the last tapped
     * label.
     */
    private String pro_name;
    /**
     * Result code handed back through setResult, taken from the intent_result_code extra. It stays
     * 0 when the intent carries no extras, because int fields default to 0.
     */
    private int result_code;
    // /////////////////////修改职业//////////////////////////////
    private EditText user_info_pro_et;
    /**
     * The 16 preset option views. After setSelectedBg matches a preset label, exactly one of them
     * has the profession_selected background and the other 15 have profession_normal. A label
     * outside the presets leaves their backgrounds as they were.
     */
    private TextView edit_pro_student_tv, edit_pro_dagong_tv, edit_pro_siying_tv,
            edit_pro_xiaoshou_tv, edit_pro_gongchengshi_tv, edit_pro_zhiyuan_tv,
            edit_pro_guanli_tv, edit_pro_jingcha_tv, edit_pro_yisheng_tv, edit_pro_yanyuan_tv,
            edit_pro_mote_tv, edit_pro_jiaoshi_tv, edit_pro_shejishi_tv, edit_pro_guwen_tv,
            edit_pro_it_tv, edit_pro_fengtou_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // initComponent must run first because it creates user_info_pro_et and the option views,
        // and the prefill below dereferences them; swapping the order would reach null fields.
        initComponent();
        // getExtras returns null when the launching intent has no extras, so in that case pro_name
        // stays null and result_code stays 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pro_name = bundle.getString("user_profession");
            // Bundle.getInt yields 0 when the key is missing, so a caller that passes
            // user_profession but not intent_result_code gets 0 back as the result code.
            result_code = bundle.getInt("intent_result_code");
        }
        if (!CheckUtil.isEmpty(pro_name)) {
            // This line is needed even though setSelectedBg also sets the text, because
            // setSelectedBg does nothing for a profession outside the 16 presets. An incoming
            // custom value is shown only through this line.
            user_info_pro_et.setText(pro_name);
            // For a preset label this also highlights its option and moves the caret to the end;
            // for any other text it has no effect.
            setSelectedBg(pro_name);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page label must be the same string as the one passed to onPageEnd in onPause, so the
        // analytics start and end calls pair up for this screen.
        MobclickAgent.onPageStart("职业修改");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page span opened in onResume, using the identical label.
        MobclickAgent.onPageEnd("职业修改");
        MobclickAgent.onPause(this);
    }

    /**
     * Sets up the title bar and builds the content area. It runs once from onCreate, before any
     * extras are read.
     */
    private void initComponent() {
        getTvTitle().setText("职业");
        // /////////////////标题栏返回键///////////////////
        getBtnGoBack().setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE hides the option area but keeps its space in the title bar.
        getOptionLayout().setVisibility(View.INVISIBLE);

        getGoBackLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewsUtils.preventViewMultipleClick(v, 500);
                // The title-bar back area returns the edited text exactly as the hardware back key
                // does.
                return_name();

            }
        });
        // /// 中间
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied. The addView call at the end of this method supplies full width and height
        // instead.
        contextView = mInflater.inflate(R.layout.user_info_edit_profession_activity, null);

        // This text field is the only source of the value returned to the caller; option taps just
        // write their label into it.
        user_info_pro_et = (EditText) contextView.findViewById(R.id.edit_profession_et);
        edit_pro_student_tv = (TextView) contextView.findViewById(R.id.edit_profession_student_tv);
        // Each option view registers the activity itself, so every tap lands in onClick, which
        // switches on the view id.
        edit_pro_student_tv.setOnClickListener(this);
        edit_pro_dagong_tv = (TextView) contextView.findViewById(R.id.edit_profession_dagong_tv);
        edit_pro_dagong_tv.setOnClickListener(this);
        edit_pro_siying_tv = (TextView) contextView.findViewById(R.id.edit_profession_siying_tv);
        edit_pro_siying_tv.setOnClickListener(this);
        edit_pro_xiaoshou_tv = (TextView) contextView.findViewById(R.id.edit_profession_xiaoshou_tv);
        edit_pro_xiaoshou_tv.setOnClickListener(this);
        edit_pro_gongchengshi_tv = (TextView) contextView
                .findViewById(R.id.edit_profession_gongchengshi_tv);
        edit_pro_gongchengshi_tv.setOnClickListener(this);
        edit_pro_zhiyuan_tv = (TextView) contextView.findViewById(R.id.edit_profession_zhiyuan_tv);
        edit_pro_zhiyuan_tv.setOnClickListener(this);
        edit_pro_guanli_tv = (TextView) contextView.findViewById(R.id.edit_profession_guanli_tv);
        edit_pro_guanli_tv.setOnClickListener(this);
        edit_pro_jingcha_tv = (TextView) contextView.findViewById(R.id.edit_profession_jingcha_tv);
        edit_pro_jingcha_tv.setOnClickListener(this);
        edit_pro_yisheng_tv = (TextView) contextView.findViewById(R.id.edit_profession_yisheng_tv);
        edit_pro_yisheng_tv.setOnClickListener(this);
        edit_pro_yanyuan_tv = (TextView) contextView.findViewById(R.id.edit_profession_yanyuan_tv);
        edit_pro_yanyuan_tv.setOnClickListener(this);
        edit_pro_mote_tv = (TextView) contextView.findViewById(R.id.edit_profession_mote_tv);
        edit_pro_mote_tv.setOnClickListener(this);
        edit_pro_jiaoshi_tv = (TextView) contextView.findViewById(R.id.edit_profession_jiaoshi_tv);
        edit_pro_jiaoshi_tv.setOnClickListener(this);
        edit_pro_shejishi_tv = (TextView) contextView.findViewById(R.id.edit_profession_shejishi_tv);
        edit_pro_shejishi_tv.setOnClickListener(this);
        edit_pro_guwen_tv = (TextView) contextView.findViewById(R.id.edit_profession_guwen_tv);
        edit_pro_guwen_tv.setOnClickListener(this);
        edit_pro_it_tv = (TextView) contextView.findViewById(R.id.edit_profession_It_tv);
        edit_pro_it_tv.setOnClickListener(this);
        edit_pro_fengtou_tv = (TextView) contextView.findViewById(R.id.edit_profession_fengtou_tv);
        edit_pro_fengtou_tv.setOnClickListener(this);

        // Attaches the inflated content to the base layout so it fills it in both directions;
        // FILL_PARENT has the same value as MATCH_PARENT.
        getMainLayout().addView(contextView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    }

    /**
     * Returns true for every key code, so no key event reaches the superclass handler; only the
     * back key triggers an action.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Takes the place of the default back behaviour, which would finish without result
            // data, so the caller still receives the edited profession.
            return_name();
        }
        return true;
    }

    // Returns the entered profession to the caller and closes the screen
    private void return_name() {
        hideSoftInputView();
        // Reads the field rather than the last tapped option, so typed custom text is returned
        // too. trim drops surrounding spaces, e.g. "  教师 " becomes "教师", and a blank field yields
        // an empty string rather than null.
        pro_name = user_info_pro_et.getText().toString().trim();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Uses the same key that onCreate reads, so a caller can pass the current value in and
        // read the new one back under one name.
        bundle.putString("user_profession", pro_name);
        intent.putExtras(bundle);
        // Echoes the code the caller supplied. When none was given this is 0, which is the value
        // of Activity.RESULT_CANCELED.
        setResult(result_code, intent);
        // finish comes after setResult so the result is already in place when the caller receives
        // it.
        finish();

    }

    /**
     * Maps the tapped option's view id to its fixed label, then lets setSelectedBg update the
     * highlight and the text field. Each label here must match a setSelectedBg branch character
     * for character, or the tap changes nothing visible.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // E.g. tapping the student option sets pro_name to 学生. The first setSelectedBg branch
            // matches it, highlights that view and puts the caret at index 2.
            case R.id.edit_profession_student_tv:
                pro_name = "学生";

                break;
            case R.id.edit_profession_dagong_tv:
                pro_name = "打工族";

                break;
            case R.id.edit_profession_siying_tv:
                pro_name = "私营业主";
                break;
            case R.id.edit_profession_xiaoshou_tv:
                pro_name = "销售";
                break;
            case R.id.edit_profession_gongchengshi_tv:
                pro_name = "工程师";
                break;
            case R.id.edit_profession_zhiyuan_tv:
                pro_name = "公司职员";
                break;
            case R.id.edit_profession_guanli_tv:
                pro_name = "中层管理者";
                break;
            case R.id.edit_profession_jingcha_tv:
                pro_name = "警察";
                break;
            case R.id.edit_profession_yisheng_tv:
                pro_name = "医生";
                break;
            case R.id.edit_profession_yanyuan_tv:
                pro_name = "演艺人员";
                break;
            case R.id.edit_profession_mote_tv:
                pro_name = "模特";
                break;
            case R.id.edit_profession_jiaoshi_tv:
                pro_name = "教师";
                break;
            case R.id.edit_profession_shejishi_tv:
                pro_name = "设计师";
                break;
            case R.id.edit_profession_guwen_tv:
                pro_name = "投资顾问";

                break;
            case R.id.edit_profession_It_tv:
                pro_name = "互联网从业者";
                break;
            case R.id.edit_profession_fengtou_tv:
                pro_name = "风险投资人";
                break;
            // Not reached from the registrations shown, since only the 16 option views use this
            // listener. Any other id would leave pro_name unchanged and re-run setSelectedBg on
            // it.
            default:
                break;
        }
        // pro_name must be non-null here, because setSelectedBg calls equals on its argument.
        setSelectedBg(pro_name);

    }

    /**
     * Highlights the option whose label equals profess_str and mirrors that label into the text
     * field. The method is a run of 16 independent if statements rather than else-if; since the
     * labels are distinct, at most one body runs per call. Each body sets all 16 backgrounds
     * explicitly, which clears the previous selection without tracking it. Text that matches no
     * label changes nothing. Adding a profession means a new view field, a new onClick case, a new
     * branch, and a profession_normal line in every existing branch.
     */
    private void setSelectedBg(String profess_str) {
        // Only this branch gives edit_pro_student_tv the selected background; every other branch
        // resets it to normal.
        if (profess_str.equals("学生")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            // Writing the label into the field is what makes a tapped option the value return_name
            // will hand back.
            user_info_pro_et.setText(profess_str);
            // Places the caret after the last character so further typing appends. 学生 has length
            // 2, so the caret lands at index 2.
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the label set by the edit_profession_dagong_tv case; 打工族 has length 3, giving
        // caret index 3.
        if (profess_str.equals("打工族")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_siying_tv label; its length 4 puts the caret at index 4.
        if (profess_str.equals("私营业主")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_xiaoshou_tv label, which is two characters long, so the
        // caret ends at index 2.
        if (profess_str.equals("销售")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_gongchengshi_tv label; its length 3 gives caret index 3.
        if (profess_str.equals("工程师")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_zhiyuan_tv label; with length 4 the caret moves to index 4.
        if (profess_str.equals("公司职员")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_guanli_tv label; its length 5 gives caret index 5.
        if (profess_str.equals("中层管理者")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_jingcha_tv label; its length 2 gives caret index 2.
        if (profess_str.equals("警察")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // E.g. a tap on edit_profession_yisheng_tv makes onClick pass 医生. This ninth branch
        // matches, selects edit_pro_yisheng_tv, sets the other 15 to normal and puts the caret at
        // index 2.
        if (profess_str.equals("医生")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_yanyuan_tv label; its length 4 gives caret index 4.
        if (profess_str.equals("演艺人员")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_mote_tv label; its length 2 gives caret index 2.
        if (profess_str.equals("模特")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_jiaoshi_tv label. This is also the branch a prefilled 教师
        // from the extras reaches on open.
        if (profess_str.equals("教师")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_shejishi_tv label; its length 3 gives caret index 3.
        if (profess_str.equals("设计师")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the label that the edit_profession_guwen_tv case sets; its length 4 gives caret
        // index 4.
        if (profess_str.equals("投资顾问")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Matches the edit_profession_It_tv label. At 6 characters it is the longest preset, so
        // the caret ends at index 6.
        if (profess_str.equals("互联网从业者")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_selected);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_normal);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
        // Last branch, matching the edit_profession_fengtou_tv label with caret index 5. Because
        // the branches are not chained, every call still tests this one even after an earlier
        // match.
        if (profess_str.equals("风险投资人")) {
            edit_pro_student_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_dagong_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_siying_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_xiaoshou_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_gongchengshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_zhiyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guanli_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jingcha_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yisheng_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_yanyuan_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_mote_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_jiaoshi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_shejishi_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_guwen_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_it_tv.setBackgroundResource(R.drawable.profession_normal);
            edit_pro_fengtou_tv.setBackgroundResource(R.drawable.profession_selected);
            user_info_pro_et.setText(profess_str);
            user_info_pro_et.setSelection(profess_str.length());
        }
    }

}
