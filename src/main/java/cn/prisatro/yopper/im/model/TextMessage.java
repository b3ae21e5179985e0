/*
 * Text message whose summary is the text of its first element.
 */
package cn.prisatro.yopper.im.model;

import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

public class TextMessage extends ImMessage {

    public TextMessage(TIMMessage message) {
        super(message);
    }

    public TextMessage(String text, String attribute) {
        super(textElem(text), attribute);
    }

    private static TIMTextElem textElem(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return elem;
    }

    @Override
    public String getSummary() {
        // Element 0 must be a text element or the cast throws; MessageFactory only creates a
        // TextMessage when element 0 is text.
        return ((TIMTextElem) message.getElement(0)).getText();
    }
}
