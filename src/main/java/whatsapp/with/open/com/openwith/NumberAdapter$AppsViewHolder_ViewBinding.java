/*
 * Attaches a NumberAdapter row holder's number text and delete icon to views inside the given row
 * view, and sets both to null again on unbind.
 */
package whatsapp.with.open.com.openwith;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NumberAdapter$AppsViewHolder_ViewBinding implements Unbinder {
  private NumberAdapter.AppsViewHolder target;

  @UiThread
  public NumberAdapter$AppsViewHolder_ViewBinding(NumberAdapter.AppsViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks either id or has a view of another type there.
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txt_number'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberAdapter.AppsViewHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_number = null;
    target.btn_delete = null;
  }
}
