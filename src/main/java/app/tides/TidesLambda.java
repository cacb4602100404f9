/*
 * Implements several two-argument callbacks selected by id. Case 0 shows the premium prompt
 * composable. Cases 1 to 3 are accumulator-and-element steps over context elements, each returning
 * the new accumulator; case 3 also mutates the state object it is given. Case 4 converts a
 * navigation controller's state into a Bundle, or null when nothing needs saving. The default case
 * returns a value read from an m1_2 argument.
 */
package app.tides;

import android.os.Bundle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.selmebex.ui.SelmebexComposablesKt;
import z.m1_2;

/**
 * One class serves several two-argument lambdas, and id picks the case. Each creator must pass the
 * id whose case matches the argument types it supplies, or the casts throw ClassCastException. Any
 * id outside 0 to 4 runs the default case.
 */
public final class TidesLambda implements gg.p_2 {
   /**
    * Fixed at construction; every call to invoke switches on it.
    */
   public final int id;

   public TidesLambda(int id) {
      this.id = id;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (id) {
         case 0: {
            i1.t_2 composer = (i1.t_2) o;
            int changed = (Integer) o1;
            // With changed 2, (2 & 3) equals 2 and the second argument is false. With 0 or 3 it is
            // true. When composer.O returns false, composer.R runs instead of the prompt.
            if (composer.O(changed & 1, (changed & 3) != 2)) {
               SelmebexComposablesKt.PremiumPrompt(0, composer);
            } else {
               composer.R();
            }
            return sf.w_2.a;
         }
         case 1: {
            // Counts the thread context elements of a coroutine context.
            wf.e_2 element = (wf.e_2) o1;
            if (element instanceof xg.u_2) {
               Integer count;
               // Elements that are not xg.u_2 leave the accumulator unchanged. A non-Integer
               // accumulator counts as 1, so the first match returns 2 and the next 3. An
               // accumulator of 0 is replaced by the matching element itself.
               if (o instanceof Integer) {
                  count = (Integer) o;
               } else {
                  count = null;
               }
               int value;
               if (count != null) {
                  value = count;
               } else {
                  value = 1;
               }
               if (value == 0) {
                  o = element;
               } else {
                  o = value + 1;
               }
            }
            return o;
         }
         case 2: {
            xg.u_2 found = (xg.u_2) o;
            wf.e_2 element = (wf.e_2) o1;
            // Keeps the first xg.u_2 seen. Once found is non-null, later elements are ignored, and
            // null comes back when none match.
            if (found == null) {
               if (element instanceof xg.u_2) {
                  found = (xg.u_2) element;
               } else {
                  found = null;
               }
            }
            return found;
         }
         case 3: {
            // Installs each thread context element and remembers the previous thread local value.
            xg.x_2 state = (xg.x_2) o;
            wf.e_2 element = (wf.e_2) o1;
            if (element instanceof xg.u_2) {
               xg.u_2 threadElement = (xg.u_2) element;
               wf.g_2 context = state.a;
               ThreadLocal threadLocal = threadElement.w;
               // The current value is read before it is overwritten with the element's q, so it
               // can be recorded.
               Object oldValue = threadLocal.get();
               threadLocal.set(threadElement.q);
               Object[] values = state.b;
               // state.d is the next free slot. The old value and the element go to the same
               // index, so values[i] belongs to elements[i]. Both arrays need room for every
               // matching element, otherwise the store throws ArrayIndexOutOfBoundsException.
               int index = state.d;
               values[index] = oldValue;
               xg.u_2[] elements = state.c;
               state.d = index + 1;
               elements[index] = threadElement;
            }
            return state;
         }
         case 4: {
            // Saves the navigation state and back stack into a bundle.
            t1.b_2 scope = (t1.b_2) o;
            x5.p_2 controller = (x5.p_2) o1;
            a6.l_2 navigatorState = controller.b;
            LinkedHashMap backStackStates = navigatorState.m;
            tf.h_2 backStack = navigatorState.f;
            LinkedHashMap backStackIdMap = navigatorState.l;
            ArrayList navigatorNames = new ArrayList<>();
            Bundle navigatorStateBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
            for (Map.Entry navigatorEntry : (Set<Map.Entry>) tf.v_2.D(navigatorState.s.a).entrySet()) {
               String name = (String) navigatorEntry.getKey();
               ((x5.u_2) navigatorEntry.getValue()).getClass();
            }
            // The result bundle is created only when some part has data. If the back stack, id map
            // and saved states are all empty and the deep link flag is false, the method returns
            // null.
            Bundle savedBundle;
            if (!navigatorNames.isEmpty()) {
               savedBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
               com.bumptech.glide.d_2.s(navigatorStateBundle, "android-support-nav:controller:navigatorState:names",
                       navigatorNames);
               savedBundle.putBundle("android-support-nav:controller:navigatorState", navigatorStateBundle);
            } else {
               savedBundle = null;
            }

            // Each entry becomes a bundle with its id, destination id, arguments and saved state,
            // with the saved state filled by entry.h.b. Null arguments are replaced by an empty
            // Bundle.
            if (!backStack.isEmpty()) {
               if (savedBundle == null) {
                  savedBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
               }
               ArrayList backStackBundles = new ArrayList<>();
               for (x5.c_2 backStackEntry : (Iterable<x5.c_2>) backStack) {
                  backStackEntry.getClass();
                  int id = backStackEntry.w.w.q;
                  String entryId = backStackEntry.D;
                  a6.d_2 entry = backStackEntry.F;
                  Bundle arguments = entry.a();
                  Bundle savedState = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
                  entry.h.b(savedState);
                  Bundle result = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
                  entryId.getClass();
                  result.putString("nav-entry-state:id", entryId);
                  result.putInt("nav-entry-state:destination-id", id);
                  if (arguments == null) {
                     arguments = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
                  }
                  result.putBundle("nav-entry-state:args", arguments);
                  result.putBundle("nav-entry-state:saved-state", savedState);
                  backStackBundles.add(result);
               }
               savedBundle.putParcelableArrayList("android-support-nav:controller:backStack", backStackBundles);
            }

            if (!backStackIdMap.isEmpty()) {
               if (savedBundle == null) {
                  savedBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
               }
               // destIds and backStackIds are filled in the map's insertion order, so position i
               // in one matches position i in the other. For example, {5 -> "a", 7 -> null} gives
               // [5, 7] and ["a", ""].
               int[] destIds = new int[backStackIdMap.size()];
               ArrayList backStackIds = new ArrayList<>();
               int index = 0;
               for (Map.Entry entry : (Set<Map.Entry>) backStackIdMap.entrySet()) {
                  int id = ((Number) entry.getKey()).intValue();
                  String value = (String) entry.getValue();
                  int next = index + 1;
                  destIds[index] = id;
                  if (value == null) {
                     value = "";
                  }
                  backStackIds.add(value);
                  index = next;
               }
               savedBundle.putIntArray("android-support-nav:controller:backStackDestIds", destIds);
               com.bumptech.glide.d_2.s(savedBundle, "android-support-nav:controller:backStackIds", backStackIds);
            }

            if (!backStackStates.isEmpty()) {
               if (savedBundle == null) {
                  savedBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
               }
               ArrayList stateIds = new ArrayList<>();
               // Each base id's state list is stored under the key prefix plus that id. The
               // separate list of base ids records which suffixed keys exist.
               for (Map.Entry entry : (Set<Map.Entry>) backStackStates.entrySet()) {
                  String baseId = (String) entry.getKey();
                  AbstractList states = (tf.h_2) entry.getValue();
                  stateIds.add(baseId);
                  ArrayList stateBundles = new ArrayList<>();
                  for (x5.d_2 entryState : (AbstractList<x5.d_2>) states) {
                     a6.e_2 state = entryState.a;
                     state.getClass();
                     Bundle stateBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
                     String stateId = (String) state.c;
                     stateId.getClass();
                     stateBundle.putString("nav-entry-state:id", stateId);
                     stateBundle.putInt("nav-entry-state:destination-id", state.b);
                     Bundle stateArgs = (Bundle) state.d;
                     // Arguments fall back to an empty Bundle, but the saved state has no
                     // fallback. A null saved state makes getClass throw NullPointerException.
                     if (stateArgs == null) {
                        stateArgs = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
                     }
                     stateBundle.putBundle("nav-entry-state:args", stateArgs);
                     Bundle stateSaved = (Bundle) state.e;
                     stateSaved.getClass();
                     stateBundle.putBundle("nav-entry-state:saved-state", stateSaved);
                     stateBundles.add(stateBundle);
                  }
                  savedBundle.putParcelableArrayList("android-support-nav:controller:backStackStates:" + baseId,
                          stateBundles);
               }
               com.bumptech.glide.d_2.s(savedBundle, "android-support-nav:controller:backStackStates", stateIds);
            }

            // The deep link flag is written only when true, so a false value leaves the key
            // absent.
            if (controller.e) {
               if (savedBundle == null) {
                  savedBundle = jc.c_2.b(Arrays.copyOf(new sf.h_2[0], 0));
               }
               savedBundle.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e);
            }

            return savedBundle;
         }
         default: {
            // o must be a t1.b_2 and o1 an m1_2, otherwise the casts throw ClassCastException.
            t1.b_2 scope = (t1.b_2) o;
            return ((m1_2) o1).a.h();
         }
      }
   }
}
