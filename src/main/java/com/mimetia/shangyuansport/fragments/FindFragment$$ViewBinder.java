/*
 * Wires the six clickable rows of the discover screen to FindFragment's handlers. bind looks up
 * each row by id in the inflated view and attaches a listener that passes the clicked view to the
 * matching method. If a row is absent, findRequiredView throws, and the method named in the
 * description string appears in the error message.
 */
package com.mimetia.shangyuansport.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimetia.shangyuansport.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.find_rl_fujinren, "method 'iv_to_fujinren'");
    // DebouncingOnClickListener drops further clicks until the main thread enables clicking again,
    // so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_fujinren(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_rl_fujinqun, "method 'iv_to_fujinqun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_fujinqun(p0);
      }
    });
    // The row with id find_rl_hdzx is routed to iv_to_liwu, which opens HuoDongCentreActivity.
    view = (View) finder.findRequiredView(source, R.id.find_rl_hdzx, "method 'iv_to_liwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_liwu(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_rl_integral, "method 'iv_to_jifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_jifen(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_rl_phb, "method 'iv_to_paihang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_paihang(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.find_rl_splendid, "method 'iv_to_tuji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_to_tuji(p0);
      }
    });
  }

  /**
   * There is nothing to clear here, because bind only sets listeners and stores no view in the
   * target.
   */
  @Override
  public void unbind(T target) {
  }
}
