/*
 * Composable body of a tide card, with two variants chosen by the id that the constructor sets.
 * Variant 0 renders two value rows from a TideCardInfo's pair of values, then an uppercase label.
 * The other variant renders a text, optionally preceded by an arrow icon when a direction is
 * given, then an uppercase label. Both build their layout node by hand on the composer: each a0
 * call is followed by measure policy, local map, key hash and modifier updates and is later
 * matched by a p call. Both return sf.w_2.a.
 */
package app.tides;

import android.text.SpannableString;

import app.foundation.layout.Paddings;
import app.foundation.layout.Sizes;
import app.layout.IconKt;
import app.layout.SchemeColors;
import app.layout.TextKt;
import app.runtime.ComposeRuntime;
import com.antonnikitin.solunarforecast.R;

import app.layout.d8_2;
import app.layout.e8_2;
import app.layout.z0;

import f0.r1_2;
import f0.t1_2;
import f0.x1_2;

import f3.n0_2;

import java.util.Locale;

public final class TideCardLambda implements gg.q_2 {
   /**
    * Set to 0 by the first constructor and 1 by the second. invoke runs the second variant for any
    * value other than 0.
    */
   public final int id;
   /**
    * These fields are typed Object because the constructors store different types in them. theme
    * holds an h2.b_2 or an Integer direction, icon holds an h2.b_2 or the main text, and title
    * holds a TideCardInfo or a String. invoke casts them back according to id, so the id and the
    * field contents must stay matched.
    */
   public final Object theme;
   public final Object title;
   public final boolean highlighted;
   public final Object icon;

   /**
    * Variant 0: theme is passed to the first value row and icon to the second.
    */
   public TideCardLambda(h2.b_2 theme, TideCardInfo title, boolean highlighted, h2.b_2 icon) {
      this.id = 0;
      this.theme = theme;
      this.title = title;
      this.highlighted = highlighted;
      this.icon = icon;
   }

   /**
    * Variant 1: theme is the direction, which may be null, icon is the main text and title the
    * label. The parameter order differs from the field order.
    */
   public TideCardLambda(Integer theme, boolean highlighted, String icon, String title) {
      this.id = 1;
      this.theme = theme;
      this.highlighted = highlighted;
      this.icon = icon;
      this.title = title;
   }

   @Override
   public final Object invoke(Object o1, Object o2, Object o3) {
      switch (id) {
         case 0: {
            h2.b_2 theme = (h2.b_2) this.theme;
            TideCardInfo title = (TideCardInfo) this.title;
            sf.h_2 values = title.values;
            h2.b_2 icon = (h2.b_2) this.icon;
            f0.w_2 scope = (f0.w_2) o1;
            i1.t_2 composer = (i1.t_2) o2;
            int changed = (Integer) o3;
            scope.getClass();
            // The second argument is false only when bits 0x11 of changed equal 16. For example,
            // changed 16 gives 16 & 0x11 = 16, so it is false; changed 17 gives 17, so it is true.
            // When composer.O returns false, only composer.R runs and nothing is emitted.
            if (composer.O(changed & 1, (changed & 0x11) != 16)) {
               w1.r_2 modifier = Paddings.padding(x1_2.c, 4);
               w1.h_2 alignment = w1.c_2.L;
               f0.v_2 measurePolicy = f0.t_2.a(f0.h_2.c, alignment, composer, 54);
               int compositeKeyHash = Long.hashCode(composer.T);
               q1.g_2 localMap = composer.l();
               w1.r_2 materialized = w1.a_2.c(composer, modifier);
               u2.h_2.B.getClass();
               u2.f_2 constructor = u2.g_2.b;
               composer.a0();
               // The composer.S flag chooses between passing the node constructor to k and calling
               // k0. Either way, the four updates that follow must come in this order before any
               // children are emitted.
               if (composer.S) {
                  composer.k(constructor);
               } else {
                  composer.k0();
               }
               ComposeRuntime.set(u2.g_2.f, composer, measurePolicy);
               ComposeRuntime.set(u2.g_2.e, composer, localMap);
               ComposeRuntime.setCompositeKeyHash(composer, compositeKeyHash, u2.g_2.g);
               ComposeRuntime.reconcile(composer, u2.g_2.h);
               ComposeRuntime.set(u2.g_2.d, composer, materialized);
               // values.q feeds the first row and values.w the second. Each is cast to
               // SpannableString, so any other type throws ClassCastException.
               SpannableString firstValue = (SpannableString) values.q;
               boolean highlighted = this.highlighted;
               TidesScreenKt.TideValueRow(theme, firstValue, highlighted, composer, 8);
               w1.o_2 base = w1.o_2.a;
               // Both rows share the highlighted flag. Fixed heights of 6 between the rows and 8
               // before the label separate the parts.
               f0.b_2.g(composer, Sizes.height(base, 6));
               TidesScreenKt.TideValueRow(icon, (SpannableString) values.w, highlighted, composer, 8);
               f0.b_2.g(composer, Sizes.height(base, 8));
               // Locale.ROOT makes the uppercase label independent of the device language. Under a
               // Turkish default locale, for example, "i" would otherwise become a dotted capital.
               String label = title.label.toUpperCase(Locale.ROOT);
               label.getClass();
               n0_2 labelStyle = ((d8_2) composer.j(e8_2.a)).k;
               long labelColor = ((SchemeColors) composer.j(z0.a)).onSecondary;
               j3.s_2 labelWeight = j3.s_2.D;
               // The label uses size 14 against 17 for the main text, with style k and the
               // onSecondary colour read from the composer.
               TextKt.Text(label, null, labelColor, jc.c_2.h(14.0F, composer), labelWeight, null, 0L, null, 0L, 2, false, 1,
                       0, labelStyle, composer, 1572864, 28032, 102314);
               composer.p(true);
            } else {
               composer.R();
            }
            return sf.w_2.a;
         }
         default: {
            // Here theme carries the direction, icon the text and title the label, matching the
            // second constructor.
            Integer direction = (Integer) this.theme;
            String text = (String) this.icon;
            String title = (String) this.title;
            f0.w_2 scope = (f0.w_2) o1;
            i1.t_2 composer = (i1.t_2) o2;
            int changed = (Integer) o3;
            scope.getClass();
            if (composer.O(changed & 1, (changed & 0x11) != 16)) {
               w1.r_2 modifier = Paddings.padding(x1_2.c, 4);
               w1.h_2 alignment = w1.c_2.L;
               f0.v_2 measurePolicy = f0.t_2.a(f0.h_2.c, alignment, composer, 54);
               int compositeKeyHash = Long.hashCode(composer.T);
               q1.g_2 localMap = composer.l();
               w1.r_2 materialized = w1.a_2.c(composer, modifier);
               u2.h_2.B.getClass();
               u2.f_2 constructor = u2.g_2.b;
               composer.a0();
               if (composer.S) {
                  composer.k(constructor);
               } else {
                  composer.k0();
               }
               u2.e_2 setMeasurePolicy = u2.g_2.f;
               ComposeRuntime.set(setMeasurePolicy, composer, measurePolicy);
               u2.e_2 setLocalMap = u2.g_2.e;
               ComposeRuntime.set(setLocalMap, composer, localMap);
               Integer keyHash = compositeKeyHash;
               u2.e_2 setKeyHash = u2.g_2.g;
               ComposeRuntime.setCompositeKeyHash(composer, keyHash, setKeyHash);
               u2.d_2 applyKeyHash = u2.g_2.h;
               ComposeRuntime.reconcile(composer, applyKeyHash);
               u2.e_2 setModifier = u2.g_2.d;
               ComposeRuntime.set(setModifier, composer, materialized);
               boolean highlighted = this.highlighted;
               w1.o_2 base = w1.o_2.a;
               // A null direction drops the icon row and emits only the text. The two branches
               // pass different numbers to composer.X, and each later closes it with p(false).
               if (direction != null) {
                  // Row with a rotated arrow icon followed by the text.
                  composer.X(1436255183);
                  // The negated highlighted flag goes through jc.c_2.w here. The text-only branch
                  // makes the same call for its text modifier, so both branches treat highlighting
                  // alike.
                  w1.r_2 rowModifier = jc.c_2.w(base, !highlighted, composer);
                  w1.i_2 verticalAlignment = w1.c_2.I;
                  t1_2 rowPolicy = r1_2.a(f0.h_2.a, verticalAlignment, composer, 48);
                  int rowKeyHash = Long.hashCode(composer.T);
                  q1.g_2 rowLocalMap = composer.l();
                  w1.r_2 rowMaterialized = w1.a_2.c(composer, rowModifier);
                  composer.a0();
                  // The nested row repeats the same constructor-or-k0 choice and update order as
                  // the outer node, reusing the outer updaters.
                  if (composer.S) {
                     composer.k(constructor);
                  } else {
                     composer.k0();
                  }
                  ComposeRuntime.set(setMeasurePolicy, composer, rowPolicy);
                  ComposeRuntime.set(setLocalMap, composer, rowLocalMap);
                  e6.a_2.w(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                  ComposeRuntime.set(setModifier, composer, rowMaterialized);
                  IconKt.Icon(pd.a_2.t(R.drawable.icon_arrow_circle, composer), null,
                          a2.i_2.h(base, direction.intValue() + 135.0F), 0L, composer, 56, 8);
                  f0.b_2.g(composer, Sizes.width(base, 6));
                  n0_2 textStyle = ((d8_2) composer.j(e8_2.a)).g;
                  long textColor = ((SchemeColors) composer.j(z0.a)).onPrimary;
                  j3.s_2 textWeight = j3.s_2.F;
                  TextKt.Text(text, null, textColor, jc.c_2.h(17.0F, composer), textWeight, null, 0L, null, 0L, 2, false,
                          1, 0, textStyle, composer, 1572864, 28032, 102314);
                  // p(true) matches the row's a0 and p(false) matches X. The text-only branch has
                  // no inner node, so it needs only p(false).
                  composer.p(true);
                  composer.p(false);
               } else {
                  composer.X(1437242347);
                  n0_2 textStyle = ((d8_2) composer.j(e8_2.a)).g;
                  long textColor = ((SchemeColors) composer.j(z0.a)).onPrimary;
                  j3.s_2 textWeight = j3.s_2.F;
                  long fontSize = jc.c_2.h(17.0F, composer);
                  TextKt.Text(text, jc.c_2.w(base, !highlighted, composer), textColor, fontSize, textWeight, null, 0L,
                          null, 0L, 2, false, 1, 0, textStyle, composer, 1572864, 28032, 102312);
                  composer.p(false);
               }
               // Both branches rejoin here: a height-6 spacer, the uppercase label, then p(true)
               // matching the outer a0.
               f0.b_2.g(composer, Sizes.height(base, 6));
               String label = title.toUpperCase(Locale.ROOT);
               label.getClass();
               n0_2 labelStyle = ((d8_2) composer.j(e8_2.a)).k;
               long labelColor = ((SchemeColors) composer.j(z0.a)).onSecondary;
               j3.s_2 labelWeight = j3.s_2.D;
               TextKt.Text(label, null, labelColor, jc.c_2.h(14.0F, composer), labelWeight, null, 0L, null, 0L, 2, false, 1,
                       0, labelStyle, composer, 1572864, 28032, 102314);
               composer.p(true);
            } else {
               composer.R();
            }
            return sf.w_2.a;
         }
      }
   }
}
