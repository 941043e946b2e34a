/*
 * Connects the buy button's clicks to BuyingActivity.onClick when ButterKnife.bind runs, and
 * undoes this in unbind. The button is kept in a field so unbind can remove its listener, and
 * unbind may run only once.
 */
package com.galsavan.guesstheartist.Views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galsavan.guesstheartist.R;

public class BuyingActivity_ViewBinding implements Unbinder {
  private BuyingActivity target;

  private View view2131230820;

  public BuyingActivity_ViewBinding(BuyingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyingActivity_ViewBinding(final BuyingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this view, and the message names onClick.
    view = Utils.findRequiredView(source, R.id.button_buy_general, "method 'onClick'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230820.setOnClickListener(null);
    view2131230820 = null;
  }
}
