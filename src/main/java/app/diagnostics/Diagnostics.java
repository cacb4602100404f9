/*
 * Produces a text report of work specs for logging. For each spec it derives a generational id,
 * then runs three lookups through the system id, work name and work tag DAO objects, and appends
 * one row. The header row is written before the loop, so an empty list gives a report holding only
 * the header.
 */
package app.diagnostics;

import com.google.android.gms.internal.ads.jg1;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.i4_2;

import java.util.List;

import m7.t_2;

import u7.g_2;
import u7.h_2;
import u7.i_2;
import u7.j_2;
import u7.l_2;
import u7.p_2;
import u7.u_2;

public abstract class Diagnostics {
   /**
    * Computed once from the literal "DiagnosticsWrkr" when the class loads, and shared by every
    * caller.
    */
   public static final String TAG = t_2.f("DiagnosticsWrkr");

   // Builds a tab separated table with one row per work spec.
   public static final String dumpWorkers(l_2 workNameDao, u_2 workTagDao, i_2 systemIdInfoDao, List workSpecs) {
      StringBuilder sb = new StringBuilder("\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t");
      for (p_2 workSpec : (List<p_2>) workSpecs) {
         j_2 id = d5_2.g(workSpec);
         String workSpecId = workSpec.a;
         systemIdInfoDao.getClass();
         String generationalId = id.a;
         int generation = id.b;
         generationalId.getClass();
         g_2 systemIdInfo = (g_2) i4_2.y(systemIdInfoDao.a, true, false, new h_2(generationalId, generation, 0));
         // The system id lookup can return null. In that case systemId stays null and append
         // writes the text "null" in the Job Id column.
         Integer systemId = systemIdInfo != null ? Integer.valueOf(systemIdInfo.c) : null;
         workNameDao.getClass();
         workSpecId.getClass();
         String workName = tf.j_2.d0((List) i4_2.y(workNameDao.a, true, false, new e1.t_2(workSpecId, 10)), ",",
                 null, null, null, 62);
         workTagDao.getClass();
         String tags = tf.j_2.d0((List) i4_2.y(workTagDao.a, true, false, new e1.t_2(workSpecId, 20)), ",", null,
                 null, null, 62);
         // Columns must follow the header order: spec id, class name from field c, system id,
         // state name, names, then tags. Each row starts with a newline, so rows never run
         // together.
         sb.append(jg1.n("\n", workSpecId, "\t ").append(workSpec.c).append("\t ").append(systemId).append("\t ")
                 .append(workSpec.b.name()).append("\t ").append(workName).append("\t ").append(tags).append('\t')
                 .toString());
      }
      return sb.toString();
   }
}
