/*
 * Bundles five captured values and a caseId into one single-argument callback, and invoke casts
 * the slots and the argument to the types the chosen case expects, so each construction site must
 * fill the slots in that order. Case 0 slices back stack entries for a handler, case 1 pulls
 * scroll sync results, case 2 registers with a result registry, case 3 sets sheet accessibility
 * actions, case 4 draws a text cursor and other ids fill an InputRequest. Results go back to the
 * caller through the Ref objects passed in.
 */
package app.navigation

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.w0_2
import androidx.xr.scenecore.j_2
import app.ui.GestureSource
import app.ui.MinSpacing
import app.ui.ScrollSync
import app.ui.SyncResult
import backstack.NavBackStackEntry
import coroutines.CoroutineScope
import cursor.CursorDefaults
import cursor.LayoutResultHolder
import cursor.LayoutState
import geometry.Rect
import graphics.Brush
import graphics.createPaint
import input.FieldValue
import input.InputOptions
import input.OffsetMapping
import layout.LazyLayoutItemProvider
import layout.ProviderDisposable
import material.CachedRenderState
import material.SheetAction
import material.SheetValue
import node.ContentDrawScope
import node.currentValueOf
import platform.KeyboardController
import platform.PlatformLocals
import results.ResultRegistry
import runtime.EffectScope
import runtime.MutableValue
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsReceiver
import session.InputSession
import textfield.CursorBlink
import textfield.InputRequest
import textfield.NodeHolder
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round

/**
 * Single-argument callback whose work is chosen by [caseId].
 */
class StateLambda(
    extraValue: Any?,
    primaryValue: Any?,
    secondaryValue: Any?,
    tertiaryValue: Any?,
    quaternaryValue: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {
    /**
     * The slots are assigned in init, and their meaning differs per case. The secondary
     * constructor serves case 1 and puts changedRef into extra, ahead of sync.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val extra: Any?

    constructor(
        sync: ScrollSync,
        resultRef: Ref.ObjectRef<Any?>,
        offsetRef: Ref.FloatRef,
        gesture: GestureSource,
        changedRef: Ref.BooleanRef
    ) : this(
        changedRef,
        sync,
        resultRef,
        offsetRef,
        gesture,
        1,
    )

    init {
        extra = extraValue
        primary = primaryValue
        secondary = secondaryValue
        tertiary = tertiaryValue
        quaternary = quaternaryValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg: Any?
    ): Any? {
        return when (caseId) {
            0 -> {
                val visited: Ref.BooleanRef = extra as Ref.BooleanRef
                val entries: ArrayList<NavBackStackEntry> = primary as ArrayList<NavBackStackEntry>
                val startIndex: Ref.IntRef = secondary as Ref.IntRef
                val handler: EntryHandler = tertiary as EntryHandler
                val bundle: Bundle? = quaternary as Bundle?
                val entry: NavBackStackEntry = arg as NavBackStackEntry
                // visited is set even when the entry is not in entries, so the caller can tell
                // that the callback ran.
                visited.element = true
                val index: Int = entries.indexOf(entry)
                var list: List<NavBackStackEntry> = emptyList()
                // Example: entries [A,B,C,D], startIndex 1 and arg C at index 2 give subList(1,3)
                // = [B,C], and startIndex moves to 3. A missing entry leaves startIndex as it is
                // and passes an empty list on. startIndex must not be more than index + 1, or
                // subList throws.
                if (index != -1) {
                    val i = index + 1
                    // The slice is a view over entries, not a copy, so later structural changes to
                    // entries invalidate it.
                    val sub: List<NavBackStackEntry> = entries.subList(startIndex.element, i)
                    startIndex.element = i
                    list = sub
                }
                handler.handle(entry.destination, bundle, entry, list)
                Unit
            }
            1 -> {
                val sync: ScrollSync = primary as ScrollSync
                val resultRef: Ref.ObjectRef<Any?> = secondary as Ref.ObjectRef<Any?>
                val r: Ref.FloatRef = tertiary as Ref.FloatRef
                val gesture: GestureSource = quaternary as GestureSource
                val layoutInfo: Ref.BooleanRef = extra as Ref.BooleanRef
                val offset = arg as Float
                // When nothing is polled, no state changes and false is returned. Otherwise the
                // result is merged into resultRef and the offset is worked out again from it.
                val uri = ScrollSync.poll(sync.channel)
                if (uri != null) {
                    sync.onReceived(uri)
                    val merged: SyncResult = (resultRef.element as SyncResult).merge(uri)
                    resultRef.element = merged
                    r.element = gesture.toFloat(gesture.toDelta(merged.value))
                    // changedRef is overwritten on each successful poll. It is true only when the
                    // new offset and the argument differ by more than MinSpacing treats as
                    // negligible.
                    layoutInfo.element = !MinSpacing.isNegligible(r.element - offset)
                }
                uri != null
            }
            2 -> {
                val ls: LazyLayoutItemProvider = extra as LazyLayoutItemProvider
                val lazyLayoutItemProvider: ResultRegistry = primary as ResultRegistry
                val key: String? = secondary as String?
                val trackerState: w0_2? = tertiary as w0_2?
                val compositionState: MutableValue? = quaternary as MutableValue?
                val lazyLayoutKeyIndexMap: EffectScope? = arg as EffectScope?
                ls.registration = lazyLayoutItemProvider.register(
                    key,
                    trackerState,
                    j_2(compositionState, 2),
                )
                // The registration is stored on the provider before a ProviderDisposable around
                // that provider is returned.
                ProviderDisposable(ls, 0)
            }
            3 -> {
                val cacheState: CachedRenderState = extra as CachedRenderState
                val trackerState: String? = primary as String?
                val str: String? = secondary as String?
                val id: String? = tertiary as String?
                val coroutineScope: CoroutineScope? = quaternary as CoroutineScope?
                val progressionTracker: SemanticsReceiver = arg as SemanticsReceiver
                val currentState = cacheState.anchoredState
                val algorithm = cacheState.confirmValueChange

                // With one anchor or none, no actions are set.
                if (currentState.anchors().size > 1) {
                    val frequency: SheetValue = cacheState.currentValue()
                    val offset: SheetValue = SheetValue.PartiallyExpanded
                    // From PartiallyExpanded only Expand is offered, and from any other value only
                    // Collapse, each just when confirmValueChange accepts the target. primary
                    // labels Expand and secondary labels Collapse.
                    if (frequency == offset) {
                        if (algorithm.invoke(SheetValue.Expanded) as Boolean) {
                            progressionTracker.set(
                                SemanticsActions.Expand,
                                AccessibilityAction(trackerState, SheetAction(coroutineScope, cacheState, 1)),
                            )
                        }
                    } else {
                        if (algorithm.invoke(offset) as Boolean) {
                            progressionTracker.set(
                                SemanticsActions.Collapse,
                                AccessibilityAction(str, SheetAction(coroutineScope, cacheState, 2)),
                            )
                        }
                    }
                    // The && skips the Hidden check when skipPartiallyExpanded is true, so Dismiss
                    // is then never offered. tertiary labels it.
                    if (!cacheState.skipPartiallyExpanded && algorithm.invoke(SheetValue.Hidden) as Boolean) {
                        progressionTracker.set(
                            SemanticsActions.Dismiss,
                            AccessibilityAction(id, SheetAction(coroutineScope, cacheState, 3)),
                        )
                    }
                }
                Unit
            }
            4 -> {
                val dc: CursorBlink = extra as CursorBlink
                val state: OffsetMapping = primary as OffsetMapping
                val f: FieldValue = secondary as FieldValue
                val layoutCoordinates: LayoutState = tertiary as LayoutState
                val padding: Brush = quaternary as Brush
                val obj = arg as ContentDrawScope

                // Content is drawn first so the cursor lands over it. Nothing more is drawn while
                // the blink alpha is 0.
                obj.drawContent()
                val drawState = obj.drawState
                val offset = dc.alphaState.floatValue()
                if (offset != 0.0f) {
                    val selection = f.selection
                    // The upper 32 bits of the packed selection are mapped through OffsetMapping,
                    // and the cursor rect is taken at that offset. With no layout result, a zero
                    // rect is used.
                    val width = state.toTransformed((selection shr 32).toInt())
                    val bubbleBounds: LayoutResultHolder? = layoutCoordinates.layoutResult()
                    val bubbleRect: Rect
                    if (bubbleBounds != null) {
                        bubbleRect = bubbleBounds.value.cursorRect(width)
                    } else {
                        bubbleRect = Rect(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The stroke width is the cursor width in pixels, floored and kept at 1 or
                    // more.
                    var strokeWidth = floor(obj.toPx(CursorDefaults.width))
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfStroke = strokeWidth / 2
                    var x: Float = bubbleRect.left + halfStroke
                    // The width is the float stored in the upper 32 bits of the packed size.
                    val width0: Float = Float.fromBits((drawState.size() shr 32).toInt()) - halfStroke
                    // x is clamped to [halfStroke, width - halfStroke], upper bound first, so
                    // halfStroke wins on a canvas narrower than the stroke. Example: stroke 2,
                    // left 99.3 and width 100 give x 100.3, which is capped to 99.
                    if (x > width0) {
                        x = width0
                    }

                    // Keep the cursor inside the drawing bounds
                    val widthF: Float
                    if (x < halfStroke) {
                        widthF = halfStroke
                    } else {
                        widthF = x
                    }

                    // Odd stroke widths are centred on a half pixel to stay crisp
                    val adjustedX: Float
                    // Example: stroke 3, half 1.5 and left 10.2 give x 11.7, then floor 11 + 0.5 =
                    // 11.5. An even stroke rounds instead, so the 99 above stays 99.
                    if (strokeWidth.toInt() % 2 == 1) {
                        adjustedX = floor(widthF) + 0.5f
                    } else {
                        adjustedX = round(widthF)
                    }

                    // Each Long packs x in its upper 32 bits and a float y in its lower bits,
                    // which gives a vertical line from the rect's top to its bottom.
                    val src1 = ((adjustedX.toRawBits().toLong() shl 32) or (bubbleRect.top.toRawBits().toLong() and 0xFFFFFFFFL))
                    val src2 =
                        ((adjustedX.toRawBits().toLong() shl 32) or (bubbleRect.bottom.toRawBits().toLong() and 0xFFFFFFFFL))
                    val canvas = drawState.context.canvas
                    // The paint is cached on drawState and created once, with setStyle(1).
                    var paint: PaintWrapper? = drawState.strokePaint
                    if (paint == null) {
                        paint = createPaint()
                        paint.setStyle(1)
                        drawState.strokePaint = paint
                    }
                    val paintSetShader = paint.nativePaint as Paint

                    // The blink alpha and the canvas size are passed to the brush together with
                    // the paint.
                    padding.applyTo(offset, drawState.size(), paint)

                    // Each property is written only when it differs, so a reused paint is not
                    // touched without need, while values left over from earlier draws are reset.
                    if (paint.colorFilter != null) paint.setColorFilter(null)
                    if (paint.blendMode != 3) paint.setBlendMode(3)
                    if (paintSetShader.strokeWidth != strokeWidth) paint.setStrokeWidth(strokeWidth)

                    if (paintSetShader.strokeMiter != 4.0f) paintSetShader.strokeMiter = 4.0f
                    if (paint.strokeCap() != 0) paint.setStrokeCap(0)
                    if (paint.strokeJoin() != 0) paint.setStrokeJoin(0)
                    if (paint.pathEffect != null) paint.setPathEffect(null)
                    if (!paintSetShader.isFilterBitmap) paint.setFilterQuality(1)
                    canvas.drawLine(src1, src2, paint)
                }
                Unit
            }
            else -> {
                val key: FieldValue? = extra as FieldValue?
                val infoData: NodeHolder = primary as NodeHolder
                val info: InputOptions? = secondary as InputOptions?
                val scaledInfo: InputSession? = tertiary as InputSession?
                val offset: Function1<*, *>? = quaternary as Function1<*, *>?
                val scaledPaint: InputRequest = arg as InputRequest

                // Layout state, selection manager and keyboard controller come from the node and
                // become null when the holder has no node, so values from an earlier request do
                // not stay.
                val scaleA1 = infoData.node
                // The value, options, session and change callback are copied in as given, null
                // included.
                scaledPaint.value = key
                scaledPaint.options = info
                scaledPaint.session = scaledInfo
                scaledPaint.onValueChange = offset
                scaledPaint.layoutState = scaleA1?.layoutState
                scaledPaint.selectionManager = scaleA1?.selectionManager
                scaledPaint.keyboardController = if (scaleA1 != null) {
                    currentValueOf(scaleA1, PlatformLocals.KEYBOARD) as KeyboardController?
                } else {
                    null
                }
                Unit
            }
        }
    }
}
