/*
 * Packs many small two-argument functions into one class and picks the body by the index fixed at
 * construction. Some bodies are composables that show the blocked-permission title or message,
 * show a progress indicator, or emit nothing. One fails a DataStore update request when its scope
 * ends, and one keys a FileCoordinator by file path. Others forward to the four intrinsic size
 * queries or compute a start-edge offset for a layout direction. The rest are saver functions that
 * turn text styling values into plain lists or numbers. Cases that only emit UI break out of the
 * switch and return Unit.
 */
package app.dispatch;

import app.brush.BaselineShift;
import app.brush.GeometricTransform;
import app.brush.TextDecoration;
import app.brush.TextIndent;
import app.datastore.flow.FileCoordinator;
import app.datastore.flow.StoreRequest;
import app.layout.ColorScheme;
import app.layout.ColorSchemeKt;
import app.layout.ProgressIndicators;
import app.layout.SheetState;
import app.layout.TextKt;

import collections.StatusBuilder;

import com.antonnikitin.solunarforecast.R;

import composition.Composer;

import coroutines.CompletedExceptionally;
import coroutines.JobSupport;

import font.FontWeight;

import functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import lang.Unit;

import measure.IntrinsicMeasurable;

import paths.PathFactory;

import resources.NumberFormatter;

import saveable.SaverScope;

import text.AnnotatedString;
import text.AnnotationRange;
import text.Savers;
import text.UrlLink;

import units.FloatBits;
import units.LayoutDirection;

public final class DispatchFunction implements Function2 {
    /**
     * 0 to 28 have their own cases; any other value runs the annotation list saver.
     */
    public final int index;

    public DispatchFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // Runs the body unless the composer allows a skip; here changed & 1 goes first and
                // the test that the low two bits differ from 2 goes second.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The colour comes from the scheme in LocalColorScheme. The mask 262138 is all
                    // 18 low bits except 1 and 4, which are the bits of the text and colour
                    // arguments, so every other argument takes its default.
                    TextKt.Text(NumberFormatter.stringResource(R.string.permission_blocked_title, composer), null, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).bodyColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }

            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    TextKt.Text(NumberFormatter.stringResource(R.string.permission_blocked_message, composer), null, ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).bodyColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }

            case 2: {
                StoreRequest request = (StoreRequest) obj;
                Throwable th = (Throwable) obj2;
                request.getClass();
                JobSupport completion = request.completion;
                if (th == null) {
                    // A null cause means the scope ended without one; the completion still fails,
                    // with this message.
                    th = new CancellationException("DataStore scope was cancelled before updateData could complete");
                }
                // Completes the request's job exceptionally, so whoever awaits it receives th.
                completion.makeCompleting(new CompletedExceptionally(th, false));
                break;
            }
            case 3: {
                io.Path filePath = (io.Path) obj;
                io.FileSystem fileSystem = (io.FileSystem) obj2;
                filePath.getClass();
                fileSystem.getClass();
                // The path is rebuilt from its UTF-8 text with the true flag, and the resulting
                // text keys the coordinator; the file system is only checked for null.
                String path = PathFactory.toPath(filePath.bytes.utf8(), true).bytes.utf8();
                return new FileCoordinator(path);
            }
            case 4: {
                Composer composer = (Composer) obj;
                if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    ProgressIndicators.INSTANCE.Indicator(null, 0.0f, 0.0f, null, 0L, composer, 196608);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }

            case 5: {
                Composer composer = (Composer) obj;
                // Cases 5 to 10 emit nothing; they only let the composer skip the group.
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 6: {
                Composer composer = (Composer) obj;
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 7: {
                Composer composer = (Composer) obj;
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 8: {
                Composer composer = (Composer) obj;
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 9: {
                Composer composer = (Composer) obj;
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 10: {
                Composer composer = (Composer) obj;
                if (!composer.shouldExecute(((Integer) obj2).intValue() & 1, ((((Integer) obj2).intValue() & 3) != 2))) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            }

            case 11: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int size = ((Integer) obj2).intValue();
                // Cases 11 to 14 and 17 to 20 pass the int through as the size on the other axis.
                // Min width is asked by 11 and 19, max width by 12 and 18, min height by 13 and
                // 20, and max height by 14 and 17.
                return measurable.minIntrinsicWidth(size);
            }
            case 12: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int size = ((Integer) obj2).intValue();
                return measurable.maxIntrinsicWidth(size);
            }
            case 13: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int size = ((Integer) obj2).intValue();
                return measurable.minIntrinsicHeight(size);
            }
            case 14: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int size = ((Integer) obj2).intValue();
                return measurable.maxIntrinsicHeight(size);
            }
            case 15: {
                SaverScope scope = (SaverScope) obj;
                SheetState sheetState = (SheetState) obj2;
                // Only the sheet's current value is saved; the scope is not used.
                return sheetState.currentValue();
            }
            case 16: {
                Composer composer = (Composer) obj;
                if (composer.shouldExecute(((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2)) {
                    throw null;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 17: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                return measurable.maxIntrinsicHeight(((Integer) obj2).intValue());
            }
            case 18: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                return measurable.maxIntrinsicWidth(((Integer) obj2).intValue());
            }
            case 19: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                return measurable.minIntrinsicWidth(((Integer) obj2).intValue());
            }
            case 20: {
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                return measurable.minIntrinsicHeight(((Integer) obj2).intValue());
            }
            case 21: {
                int intValue = ((Integer) obj).intValue();
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                float halfSize = ((float) intValue) / 2.0f;
                // Start edge: 0 for left-to-right, the full size for right-to-left
                float multiplier = layoutDirection == LayoutDirection.Ltr ? -1.0f : 1.0f;

                // For example, a size of 9 gives a half of 4.5. Left to right yields round(0 ×
                // 4.5) = 0, and right to left yields round(2 × 4.5) = 9.
                return Math.round((1 + multiplier) * halfSize);
            }
            case 22: {
                SaverScope scope = (SaverScope) obj;
                AnnotatedString annotated = (AnnotatedString) obj2;
                // Saves a two-item list of the text and its saved annotations, so anything
                // restoring it must read them in this order.
                return StatusBuilder.listOf(annotated.text, Savers.save(annotated.annotations, Savers.annotationRangeListSaver, scope));
            }
            case 23:
                // A decoration is saved as its mask alone.
                return ((TextDecoration) obj2).mask;
            case 24: {
                SaverScope scope = (SaverScope) obj;
                GeometricTransform transform = (GeometricTransform) obj2;
                // Saved as scaleX, then skewX.
                return StatusBuilder.listOf(transform.scaleX, transform.skewX);
            }
            case 25: {
                SaverScope scope = (SaverScope) obj;
                TextIndent indent = (TextIndent) obj2;
                // Both indents are wrapped in FloatBits and saved through the text unit saver, the
                // first line before the rest.
                return StatusBuilder.listOf(Savers.save(new FloatBits(indent.firstLine), Savers.textUnitSaver, scope), Savers.save(new FloatBits(indent.restLine), Savers.textUnitSaver, scope));
            }

            case 26:
                // A font weight is saved as its weight value.
                return ((FontWeight) obj2).weight;
            case 27: {
                SaverScope scope = (SaverScope) obj;
                UrlLink link = (UrlLink) obj2;
                // Saved as the url followed by its saved styles.
                return StatusBuilder.listOf(link.url, Savers.save(link.styles, Savers.linkStylesSaver, scope));
            }
            case 28:
                return ((BaselineShift) obj2).multiplier;
            default: {
                SaverScope scope = (SaverScope) obj;
                List list = (List) obj2;
                // Each AnnotationRange is saved in list order; an empty list yields an empty
                // ArrayList.
                ArrayList arrayList = new ArrayList(list.size());
                int n = list.size();
                for (int i = 0; i < n; i++) arrayList.add(Savers.save((AnnotationRange) list.get(i), Savers.annotationRangeSaver, scope));
                return arrayList;
            }
        }
        // Reached only by cases that break instead of returning.
        return Unit.INSTANCE;
    }
}
