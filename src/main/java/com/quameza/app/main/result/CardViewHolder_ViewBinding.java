/*
 * Copies each CardViewHolder view field from the inflated card view and clears them all on unbind.
 * ButterKnife.bind in the holder's constructor creates it.
 */
package com.quameza.app.main.result;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.onetap.clean.guarder.R;

public class CardViewHolder_ViewBinding implements Unbinder
{
  public CardViewHolder target;

  @UiThread
  public CardViewHolder_ViewBinding(CardViewHolder target, View source)
  {
    this.target = target;

    // Every lookup is optional, so an id missing from the layout leaves that field null instead of
    // throwing. CardAdapter then fails when it uses that field.
    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flIconContainer = Utils.findOptionalViewAsType(source, R.id.fl_icon_container, "field 'flIconContainer'", FrameLayout.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExecute = Utils.findOptionalViewAsType(source, R.id.tv_execute, "field 'tvExecute'", TextView.class);
    target.mCardView = Utils.findOptionalViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    // The item_bg view becomes the content area that CardAdapter hides in the ad slot.
    target.mConstraintLayout = Utils.findOptionalViewAsType(source, R.id.item_bg, "field 'mConstraintLayout'", ConstraintLayout.class);
    // The item_ad_view view becomes the frame passed to showNativeAd.
    target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.item_ad_view, "field 'mFrameLayout'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    CardViewHolder target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's views are null, so it must not be bound again.
    target.ivIcon = null;
    target.flIconContainer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvExecute = null;
    target.mCardView = null;
    target.mConstraintLayout = null;
    target.mFrameLayout = null;
  }
}
