/*
 * Lets callers read and set a button tint list, and set its tint blending mode.
 */
package app.scroll;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintable {
   ColorStateList getSupportButtonTintList();

   void setSupportButtonTintList(ColorStateList tint);

   void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
