/*
 * A TextView showing a place's name and address on two lines, carrying its position index and a
 * selection flag. The flag and the colour are separate: setSelect and clearSelect only recolour
 * the text (blue or grey), so callers must also call setisSelect to keep the two in step. A new
 * view starts grey.
 */
package cn.prisatro.yopper.view;

import android.content.Context;
import android.widget.TextView;

import cn.prisatro.yopper.R;
import cn.prisatro.yopper.data.NearPlaceDto;

/**
 * 约ta页的一个推荐场所, 可选中
 */
public class NearPlaceView extends TextView {
    private int index;
    private boolean isSelect;

    public NearPlaceView(Context context, NearPlaceDto dto, int index) {
        super(context);
        this.index = index;
        setText(dto.getLoc().getName() + "\n" + dto.getLoc().getAddress());
        clearSelect(context);
    }

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

    public boolean getisSelect() { return isSelect; }

    public void setisSelect(boolean isSelect) { this.isSelect = isSelect; }

    public void setSelect(Context context) {
        setTextColor(context.getResources().getColor(R.color.text_color_blue));
    }

    public void clearSelect(Context context) {
        setTextColor(context.getResources().getColor(R.color.text_color_9a9a9a));
    }
}
