/*
 * A TextView that shows progress as a percentage of max, optionally preceded by a prompt; each
 * setter except the round-style one rebuilds the text at once.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 环形进度 (如匹配度): 显示提示文字与百分比
 */
public class ProgressBarView extends TextView {
    private int progress, max = 100, roundStyle;
    private boolean promptDisplayable;
    private String prompt = "";

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    public void setProgressBar_max(int max) {
        this.max = max;
        refresh();
    }

    public void setPromptTextIsDisplayable(boolean displayable) {
        promptDisplayable = displayable;
        refresh();
    }

    public void setPromptTextCrompttext(String text) {
        prompt = text;
        refresh();
    }

    /** 外圈样式 */
    public void setOutside_round_style(int style) {
        roundStyle = style;
    }

    private void refresh() {
        // Integer division truncates: progress 1 of max 3 gives "33%", and with the prompt "P"
        // shown, "P 33%"; Math.max turns a max of 0 into 1 so nothing divides by zero.
        setText((promptDisplayable ? prompt + " " : "") + progress * 100 / Math.max(max, 1) + "%");
    }
}
