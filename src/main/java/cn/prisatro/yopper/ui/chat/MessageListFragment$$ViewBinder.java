/*
 * Binds four views from the message list layout into MessageListFragment's fields. One clickable
 * layout gets a debounced listener that calls the fragment's no-argument onClick. The returned
 * InnerUnbinder keeps that layout so it can remove the listener, then nulls all four fields. Each
 * unbinder works once.
 */
package cn.prisatro.yopper.ui.chat;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.prisatro.yopper.R;

public class MessageListFragment$$ViewBinder<T extends MessageListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message_dating_a_key_deal_layout, "field 'messageDatingAKeyDealLayout' and method 'onClick'");
    target.messageDatingAKeyDealLayout = finder.castView(view, R.id.message_dating_a_key_deal_layout, "field 'messageDatingAKeyDealLayout'");
    unbinder.messageDatingAKeyDealLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler takes no view argument, so onClick cannot tell which view was tapped; this
        // layout is its only caller here.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.message_listview, "field 'messageListview'");
    target.messageListview = finder.castView(view, R.id.message_listview, "field 'messageListview'");
    // The field holds the ViewStub itself. After inflation the stub removes itself from the
    // hierarchy, so this reference does not point at the inflated layout.
    view = finder.findRequiredView(source, R.id.error_no_message_vs, "field 'errorNoMessageVs'");
    target.errorNoMessageVs = finder.castView(view, R.id.error_no_message_vs, "field 'errorNoMessageVs'");
    view = finder.findRequiredView(source, R.id.message_list_title_tv, "field 'messageListTitleTv'");
    target.messageListTitleTv = finder.castView(view, R.id.message_list_title_tv, "field 'messageListTitleTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageListFragment> implements Unbinder {
    private T target;

    View messageDatingAKeyDealLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes any later call throw, so fields are never
      // cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener captures the fragment through target, so it is removed to drop the view's
      // reference to the fragment.
      messageDatingAKeyDealLayoutView.setOnClickListener(null);
      target.messageDatingAKeyDealLayout = null;
      target.messageListview = null;
      target.errorNoMessageVs = null;
      target.messageListTitleTv = null;
    }
  }
}
