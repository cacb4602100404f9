/*
 * Turns one captured value and a float into a composable body or a sheet-anchor calculation,
 * choosing the behaviour by caseId. Cases 0 to 2 take a Composer as p1 and run a captured
 * ComposableLambda. Case 0 hands it to SizedContent, case 1 passes it padding values, and case 2
 * wraps it in a centered box node with a minimum size. Any other caseId treats captured as a
 * SheetState and p1/p2 as a measured size and constraints. That case returns new draggable anchors
 * paired with the sheet value to target.
 */
package app.layout

import app.foundation.BoxLayout
import app.foundation.Paddings
import app.foundation.SizeModifiers
import app.foundation.gestures.Anchors
import app.material.SizeDefaults
import app.runtime.Composer
import app.runtime.MutableStateImpl
import app.runtime.RuntimeHelpers
import app.runtime.internal.ComposableLambda
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import app.ui.node.UiNodeSetters
import app.unit.Constraints
import app.unit.IntSize
import app.util.WhenBranches
import com.google.android.gms.internal.ads.jg1

class ComposeContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by invoke; set once by whichever constructor is used.
     */
    @JvmField val caseId: Int
    @JvmField val dimension: Float
    @JvmField val captured: Any?

    @Suppress("UNUSED_VARIABLE")
    constructor(dimension: Float, content: ComposableLambda) {
        // This overload always produces the centered min-size box of case 2.
        caseId = 2
        val minHeight = SizeDefaults.minHeight
        this.dimension = dimension
        captured = content
    }

    @Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
    constructor(dimension: Float, content: ComposableLambda, marker: Int) {
        // The marker argument is never read; it only keeps this overload distinct from the one
        // above, and it fixes the branch to case 0.
        caseId = 0
        val defaultSize = SizedContent.defaultSize
        this.dimension = dimension
        captured = content
    }

    /**
     * Used for every other case, including the sheet case, where captured must be a SheetState.
     */
    constructor(captured: Any?, dimension: Float, caseId: Int) {
        this.caseId = caseId
        this.captured = captured
        this.dimension = dimension
    }

    @Suppress("UNUSED_VARIABLE")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (caseId) {
            0 -> {
                val defaultSize = SizedContent.defaultSize
                val content = captured as ComposableLambda
                val composer = p1 as Composer
                // Case 0 ignores p2 and passes a fixed changed-flags value through
                // updateChangedFlags instead of the caller's flags.
                SizedContent.Content(dimension, content, composer, RuntimeHelpers.updateChangedFlags(391))
                return unit
            }
            1 -> {
                val content = captured as ComposableLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs only when the composer says it must; when the low two changed bits
                // equal 2, the second argument is false. Otherwise the group is skipped as a
                // whole, so recomposition can reuse earlier output.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The captured lambda receives padding built from dimension plus a mask
                    // argument of 7, and the composer.
                    content.invoke(Paddings.paddingValues(0.0f, 0.0f, dimension, 7), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val minHeight = SizeDefaults.minHeight
                val content = captured as ComposableLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The width minimum comes from dimension and the height minimum from
                    // SizeDefaults.minHeight.
                    val modifier = SizeModifiers.defaultMinSize(ModifierCompanion.INSTANCE, dimension, minHeight)
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.center, false)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = UiNodeSetters.constructor
                    // startReusableNode must be balanced by end(true) below. On first composition
                    // a node is created from the factory; otherwise the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.set(UiNodeSetters.setMeasurePolicy, composer, measurePolicy)
                    RuntimeHelpers.set(UiNodeSetters.setLocals, composer, locals)
                    val setKeyHash = UiNodeSetters.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so unchanged recompositions skip the setter.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        jg1.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeHelpers.set(UiNodeSetters.setModifier, composer, materialized)
                    // Content runs after all setters are applied, so anything it emits lands
                    // inside this node.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val sheetState = captured as SheetState
                val size = p1 as IntSize
                val maxHeight = Constraints.maxHeightOf((p2 as Constraints).packedValue).toFloat()
                // The sheet height is the low 32 bits of the packed size; for example, a packed
                // value of (400 shl 32) or 900 yields 900f.
                val sheetHeight = (size.packedValue and 0xffffffffL).toInt().toFloat()
                val anchors = Anchors.draggableAnchors(SheetAnchorsBuilder(sheetState, maxHeight, dimension, sheetHeight))
                // Reads the value the draggable state is currently heading to, before the new
                // anchors replace the old ones.
                var value = (sheetState.anchoredDraggableState.targetValueState as MutableStateImpl).value as SheetValue
                val ordinal = value.ordinal
                val hidden = SheetValue.Hidden
                // Keeps the current value if the new anchors still hold it, otherwise falls back to a nearby one
                if (ordinal != 0) {
                    val expanded = SheetValue.Expanded
                    // Ordinal 1 becomes Expanded if that anchor exists, else Hidden without
                    // checking whether Hidden is anchored.
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 ends in the no-match handler and yields null
                            // instead of a pair.
                            WhenBranches.noMatch()
                            return null
                        }
                        // Ordinal 2 tries PartiallyExpanded, then Expanded, then Hidden, and stays
                        // unchanged if none is anchored.
                        val partiallyExpanded = SheetValue.PartiallyExpanded
                        if (anchors.hasAnchorFor(partiallyExpanded)) {
                            value = partiallyExpanded
                        } else if (!anchors.hasAnchorFor(expanded)) {
                            if (anchors.hasAnchorFor(hidden)) {
                                value = hidden
                            }
                        } else {
                            value = expanded
                        }
                    } else if (!anchors.hasAnchorFor(expanded)) {
                        value = hidden
                    } else {
                        value = expanded
                    }
                } else if (anchors.hasAnchorFor(hidden)) {
                    value = hidden
                }
                // Callers get both the fresh anchors and the value chosen to go with them.
                return Pair(anchors, value)
            }
        }
    }
}
