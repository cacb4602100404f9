/*
 * Runs one of nine branches picked by kind, casting the two stored values and the call's arguments
 * to the types that branch expects. Most branches call a composable with the Composer passed as
 * input and a flags value from updateChangedFlags. Branch 4 instead fills a builder with menu
 * items for the current text selection, reading its classification first. Both constructors only
 * store what they are given, so the casts in invoke are the only place where first, second and the
 * arguments are matched against kind; a mismatch throws ClassCastException when invoke is called.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.map.compose

import android.content.Context
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.navigation.NavHostController
import app.common.ContextMenuAction
import app.detail.DetailContent
import app.detail.DetailState
import app.list.ListContent
import app.list.ListState
import app.main.ItemRow
import app.main.MainScreen
import app.main.MainScreenState
import kotlinx.coroutines.CoroutineScope

// Runs one of several content callbacks, chosen by [kind], with the two captured values
class ActionInvoker : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke; any value other than 0 to 7 falls to the else branch, which
     * calls ListContent.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(manager: x0.n0_2, scope: CoroutineScope) {
        // This constructor always picks branch 4, so first and second are the manager and scope
        // that branch casts back.
        kind = 4
        first = manager
        second = scope
    }

    constructor(first: Any?, arity: Int, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * input is the Composer for the composable branches and the builder for branch 4; extra is
     * read only by branch 4, as a Context.
     */
    override fun invoke(input: Any?, extra: Any?) {
        when (kind) {
            0 -> {
                SearchScreen(first as SearchScreenState, second as () -> Unit, input as Composer, updateChangedFlags(1))
            }
            1 -> {
                MainScreen(first as NavHostController, second as MainScreenState, input as Composer, updateChangedFlags(1))
            }
            2 -> {
                ItemRow(
                    first as androidx.datastore.preferences.protobuf.DocumentPage,
                    second as () -> Unit,
                    input as Composer,
                    updateChangedFlags(1)
                )
            }
            3 -> {
                com.google.android.gms.internal.measurement.b4_2.d(
                    first as Modifier,
                    second as q1.c_2,
                    input as Composer,
                    updateChangedFlags(49)
                )
            }
            4 -> {
                val manager = first as x0.n0_2
                val scope = second as CoroutineScope
                val builder = input as o0.a_2
                val context = extra as Context
                val editable = manager.j()
                var classification: TextClassification? = null
                val text = manager.m()?.text
                val selection = manager.v
                // When v is present, both of its ends go through b() of offsetMapping to form the
                // range; with no v the range is null and the classification path below is skipped.
                val range = if (selection != null) {
                    val offsetMapping = manager.b
                    TextRange(offsetMapping.b(selection.start), offsetMapping.b(selection.end))
                } else {
                    null
                }
                val classifier = manager.i
                // addItems runs on every path through this branch, so its items always appear;
                // only their place relative to the classification items changes.
                val addItems = ContextMenuAction(manager, scope, context)
                if (text != null && range != null && classifier != null) {
                    val target = classifier.h
                    val mutex = classifier.e
                    // The cached classification is used only when it matches the current text and range
                    if (mutex.e()) {
                        val cached = classifier.g.value as x0.e0_2?
                        classification = if (cached != null && cached.b == range && text == cached.a) cached.c else null
                        mutex.a(null)
                    }
                    if (classification == null) {
                        addItems(builder)
                    } else {
                        // Example: with three actions, the item for index 0 goes in before
                        // addItems, and the loop below adds items 1 and 2 after it.
                        if (classification.actions.isNotEmpty()) {
                            builder.a.a(p0.h_2(target, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.a.a(p0.h_2(target, classification, -1))
                        }
                        addItems(builder)
                        val actions = classification.actions
                        // Index 0 was already added above, so the loop starts adding at 1 to avoid
                        // a second item for it.
                        for (index in actions.indices) {
                            if (index > 0) {
                                builder.a.a(p0.h_2(target, classification, index))
                            }
                        }
                    }
                    // Runs after every classification item and addItems, with the same text and
                    // range that the cache was matched against.
                    n0.b_2.a(builder, context, editable, text, range)
                } else {
                    // With no classifier, only addItems runs, and n0.b_2.a still follows when both
                    // text and range exist.
                    addItems(builder)
                    if (text != null && range != null) {
                        n0.b_2.a(builder, context, editable, text, range)
                    }
                }
            }
            5 -> {
                DetailContent(first as Modifier, second as DetailState, input as Composer, updateChangedFlags(7))
            }
            6 -> {
                com.bumptech.glide.d_2.f(
                    first as List<*>,
                    second as Collection<*>,
                    input as Composer,
                    updateChangedFlags(1)
                )
            }
            7 -> {
                com.google.android.gms.internal.measurement.x3_2.d(
                    first as t1.c_2,
                    second as q1.c_2,
                    input as Composer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                ListContent(first as ListState, second as (Any?) -> Unit, input as Composer, updateChangedFlags(49))
            }
        }
    }

}
