/*
 * Acts as one two-argument function object whose behaviour is fixed by the kind chosen at
 * construction, dispatching each call to one of a dozen bodies. Each body casts the three captured
 * values and the two call arguments to the types it expects. Most bodies treat p1 as a Composer
 * and either emit a layout node themselves or forward to a screen-level composable. Bodies 1, 2
 * and 14 take other arguments: two consumers, or a float target for scrolling or animating. Any
 * kind without its own branch, including 9 to 11, runs the pager body.
 */
package app.dispatch

import android.content.Context
import androidx.xr.scenecore.MainPanelEntity
import animation.AnimValue
import com.google.android.gms.internal.ads.jg1
import com.google.android.gms.internal.measurement.x3_2
import composable.ComposableLambda
import coroutines.Launcher
import coroutines.Scope
import data.Group
import effects.AnimateLambda
import gestures.ScrollingLogic
import gestures.ScrollingScope
import gestures.StateLambda
import graphics.Decoration
import java.util.concurrent.Executor
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.ColumnScopeInstance
import layout.Layouts
import layout.Sizes
import material.ColorScheme
import material.Dimens
import material.IconButtonDefaults
import material.IconButtons
import material.TextFieldColors
import material.TextFields
import material.Themes
import measure.Positioning
import model.Item
import model.ItemEvent
import model.ItemList
import model.Section
import modifier.Alignment
import modifier.EmptyModifier
import modifier.Modifier
import modifier.Modifiers
import node.NodeOps
import pager.PagerItems
import pager.PagerView
import pager.Pagers
import pages.Page
import player.PlayerState
import runtime.Composer
import runtime.ComposerKeys
import runtime.MutableState
import runtime.State
import runtime.Updaters
import screen.PlayerViews
import screens.GroupActions
import screens.GroupScreens
import scroll.ScrollPosition
import scroll.Scrolling
import sections.Sections
import settings.Setting
import settings.SettingsUi
import text.Texts

/**
 * Two-argument lambda whose body is selected by [kind]; [first], [second] and [third] are the
 * values captured when it was created.
 */
class ComposeLambda(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

  // The fourth argument is not used.
  constructor(first: Any?, second: Any?, third: Any?, ignored: Int, kind: Int) :
    this(first, second, third, kind)

  /**
   * Every cast is unchecked at compile time, so a captured value or argument of the wrong type for
   * the chosen kind throws ClassCastException when the call is made.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (kind) {
      0 -> {
        val context = first as Context
        val textState = second as MutableState<String>
        val descState = third as MutableState<String>
        val composer = p1 as Composer
        val flags = p2 as Int
        // shouldExecute gets bit 0 of flags and whether the low two bits differ from 0b10; for
        // example flags 2 passes 0 and false. When it returns false, skipToGroupEnd leaves the
        // existing output in place and nothing is emitted.
        if (composer.shouldExecute(flags and 0x1, flags and 0x3 != 0x2)) {
          // The click callback is cached in the composer's remembered slot and rebuilt only when
          // the context instance changes or the slot still holds ComposerKeys.empty; the two
          // states are not part of that check.
          val contextChanged = composer.changedInstance(context)
          var onClick = composer.rememberedValue()
          if (contextChanged || onClick === ComposerKeys.empty) {
            onClick = ActionLambda(context, textState, descState, 1)
            composer.updateRememberedValue(onClick)
          }
          // The icon drawn inside the button is the shared LambdaSingletons.iconContent, so only
          // the click action differs between instances.
          IconButtons.iconButton(
            onClick as () -> Any?,
            null,
            false,
            null,
            null,
            null,
            LambdaSingletons.iconContent,
            composer,
            0x30000000,
            0x1fe,
          )
        } else composer.skipToGroupEnd()
        Unit
      }
      // Forwards the three captured values and both arguments unchanged to MainPanelEntity.a and
      // returns its result rather than Unit.
      1 ->
        MainPanelEntity.a(
          first as MainPanelEntity,
          second as Executor,
          third as androidx.xr.scenecore.g_2,
          p1 as Consumer<Boolean>,
          p2 as Consumer<Boolean>,
        )
      // state.element holds the total scrolled so far, and each call scrolls only the remaining
      // difference to the target.
      2 -> {
        val state = first as Ref.FloatRef
        val logic = second as ScrollingLogic
        val scrollScope = third as ScrollingScope
        val target = p1 as Float
        // For example, with element 10 and target 25 a delta of 15 is requested; if the scope
        // consumes only 12, element becomes 22 and a later call asks for the remaining 3.
        val offset = logic.toOffset(logic.reverseIfNeeded(target - state.element))
        val scopeLogic = scrollScope.logic
        val consumed =
          logic.reverseIfNeeded(logic.toFloat(scopeLogic.scrollBy(scopeLogic.scope, offset, 1)))
        state.element += consumed
        Unit
      }
      3 -> {
        val modifier = first as Modifier
        val scrollPosition = second as ScrollPosition
        val content = third as ComposableLambda
        val composer = p1 as Composer
        val flags = p2 as Int
        if (composer.shouldExecute(flags and 0x1, flags and 0x3 != 0x2)) {
          // Applies padding first, then inset padding, and only then vertical scrolling with
          // scrollPosition, so both paddings are set on the modifier chain that the scroll wraps.
          val scrolled =
            Scrolling.verticalScroll(
              Layouts.insetsPadding(Layouts.padding(modifier, 0f, Dimens.contentPadding, 1)),
              scrollPosition,
            )
          val measurePolicy =
            ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignment.start, composer, 0)
          val keyHash = composer.compoundKeyHash.hashCode()
          val localMap = composer.currentLocalMap()
          // The modifier is materialized before the node is opened, so it is resolved against the
          // composer's current locals.
          val materialized = Modifiers.materialize(composer, scrolled)
          val factory = NodeOps.create
          // A new node is created only while inserting; on recomposition the existing node is
          // reused. The setters that follow need to run before endNode so that they apply to this
          // node.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updaters.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
          Updaters.set(NodeOps.setLocalMap, composer, localMap)
          val setKeyHash = NodeOps.setKeyHash
          // The key hash is written only on insertion or when it differs from the remembered
          // value.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            jg1.o(keyHash, composer, keyHash, setKeyHash)
          }
          Updaters.set(NodeOps.setModifier, composer, materialized)
          // Content runs inside the column node with the column scope as its receiver, so its
          // children are measured by the column policy set above.
          content.invoke(ColumnScopeInstance.INSTANCE, composer, 6)
          composer.endNode(true)
        } else composer.skipToGroupEnd()
        Unit
      }
      4 -> {
        val modifier = first as Modifier
        val playerState = second as PlayerState
        val content = third as ComposableLambda
        val composer = p1 as Composer
        // p2 is ignored here and in the other forwarding branches; a fixed value from
        // updateChangedFlags is passed instead of the caller's flags.
        PlayerViews.playerContent(
          modifier,
          playerState,
          content,
          composer,
          Updaters.updateChangedFlags(385),
        )
        Unit
      }
      5 -> {
        val modifier = first as Modifier
        val boundsState = second as MutableState<*>
        val content = third as ComposableLambda
        val composer = p1 as Composer
        val flags = p2 as Int
        if (composer.shouldExecute(flags and 0x1, flags and 0x3 != 0x2)) {
          // The positioning callback is remembered once with no key check, so it stays bound to
          // the first boundsState it captured.
          var onPositioned = composer.rememberedValue()
          if (onPositioned === ComposerKeys.empty) {
            onPositioned = StateLambda(boundsState, 6)
            composer.updateRememberedValue(onPositioned)
          }
          val positioned = Positioning.onPositioned(modifier, onPositioned as (Any?) -> Any?)
          val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.topStart, true)
          val keyHash = composer.compoundKeyHash.hashCode()
          val localMap = composer.currentLocalMap()
          val materialized = Modifiers.materialize(composer, positioned)
          val factory = NodeOps.create
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          Updaters.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
          Updaters.set(NodeOps.setLocalMap, composer, localMap)
          // Unlike the column branch, the key hash and node initialisation go through Updaters
          // helpers here.
          Updaters.setKeyHash(composer, keyHash, NodeOps.setKeyHash)
          Updaters.applyNode(composer, NodeOps.initNode)
          Updaters.set(NodeOps.setModifier, composer, materialized)
          // Content is called without a scope receiver, with flags 0.
          content.invoke(composer, 0)
          composer.endNode(true)
        } else composer.skipToGroupEnd()
        Unit
      }
      6 -> {
        val group = first as Group
        val items = second as ItemList
        val actions = third as GroupActions
        val composer = p1 as Composer
        GroupScreens.groupList(group, items, actions, composer, Updaters.updateChangedFlags(1))
        Unit
      }
      7 -> {
        val group = first as Group
        val items = second as ItemList
        val onClick = third as () -> Any?
        val composer = p1 as Composer
        // groupRow takes its flags first and the group last, an order that differs from the other
        // forwarding calls.
        Sections.groupRow(Updaters.updateChangedFlags(1), onClick, composer, items, group)
        Unit
      }
      8 -> {
        val section = first as Section
        val onFirstClick = second as () -> Any?
        val onSecondClick = third as () -> Any?
        val composer = p1 as Composer
        Sections.sectionHeader(
          section,
          onFirstClick,
          onSecondClick,
          composer,
          Updaters.updateChangedFlags(385),
        )
        Unit
      }
      12 -> {
        val setting = first as Setting
        val modifier = second as Modifier
        val onChange = third as (Any?) -> Any?
        val composer = p1 as Composer
        // This call uses 433 as the base flag value, where most other forwarding branches use 385.
        SettingsUi.settingsRow(setting, modifier, onChange, composer, Updaters.updateChangedFlags(433))
        Unit
      }
      13 -> {
        val page = first as Page
        val decoration = second as Decoration
        val content = third as ComposableLambda
        val composer = p1 as Composer
        x3_2.a(page, decoration, content, composer, Updaters.updateChangedFlags(385))
        Unit
      }
      14 -> {
        val scope = first as Scope
        val animValue = second as AnimValue
        val page = third as Page
        val target = p1 as Float
        // Starts a coroutine in scope that animates animValue toward target for page, then returns
        // Unit without waiting for the animation to finish.
        Launcher.launch(scope, null, null, AnimateLambda(target, animValue, page, null), 3)
        Unit
      }
      else -> {
        val pagerView = first as PagerView
        val items = second as PagerItems
        val modifier = third as Modifier
        val composer = p1 as Composer
        Pagers.pager(pagerView, items, modifier, composer, Updaters.updateChangedFlags(385))
        Unit
      }
    }
  }
}
