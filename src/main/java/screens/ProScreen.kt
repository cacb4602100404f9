/*
 * Builds a full-screen purchase dialog in a scrolling column: title, description, one framed row
 * per plan, a continue button for the chosen plan, then restore and cancel. The chosen plan is a
 * remembered index into items, starting at the first. Tapping a row sets the index, which
 * recomposes the frames and the price under continue. Continue hands the chosen Plan to
 * onItemClick. Restore calls a on the repository of the view model that
 * PurchaseLocals.localDefaults provides, in a scope tied to this composition.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.map.compose.ForecastRowLambda
import billing.Plan
import billing.PurchaseLocals
import com.antonnikitin.solunarforecast.R
import helpers.textSize
import kotlinx.coroutines.launch

/** The Pro screen: the plans with the prices that billing gives, the purchase of the chosen one, restore and close. */
object ProScreen {
  @Composable
  fun show(items: List<Plan>, onItemClick: (Plan) -> Unit, onDismiss: () -> Unit) {
    // The index lives only while the dialog stays composed, so reopening starts at the first plan
    // again. items must not be empty, because the chosen plan is read by this index.
    val selected = remember { mutableIntStateOf(0) }
    // This can be null; the restore button then does nothing.
    val purchaseViewModel = PurchaseLocals.localDefaults.current
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    // With usePlatformDefaultWidth off, the surface can fill the whole screen instead of the
    // platform's dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
      Surface(Modifier.fillMaxSize(), color = colors.background) {
        Column(
          Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Row {
            Text(
              stringResource(R.string.about_pro), Modifier.padding(vertical = 1.dp), color = colors.onPrimary,
              fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium,
            )
          }
          textLine(stringResource(R.string.pro_desc), Modifier.fillMaxWidth())
          // A plan's label holds whatever price text billing has filled in, and its length decides
          // how small the row's text is drawn.
          items.forEachIndexed { index, plan ->
            planRow(Modifier, plan, selected.intValue == index, plan.label.length) { selected.intValue = index }
          }
          // The chosen plan is read again on each recomposition, so choosing another row changes
          // both what continue buys and the price shown under it.
          val plan = items[selected.intValue]
          Button(onClick = { onItemClick(plan) }, modifier = Modifier.fillMaxWidth()) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
              val titleStyle = MaterialTheme.typography.titleMedium
              // textSize keeps these sizes fixed against the system font scale, so long prices
              // still fit the button.
              Text(stringResource(R.string.continue_button), color = colors.onPrimary, fontSize = textSize(22.0f), fontWeight = FontWeight.Bold, style = titleStyle)
              Spacer(Modifier.height(2.0f.dp))
              // The text is the price, a space and what it buys: "€1.99 per month".
              val planText = "${plan.label} " + stringResource(plan.subtitleRes)
              Text(planText, color = colors.onSecondary, fontSize = textSize(18.0f), fontWeight = FontWeight.Normal, style = titleStyle)
            }
          }
          // The scope comes from rememberCoroutineScope, so the call is cancelled if the dialog
          // leaves composition.
          TextButton(onClick = { scope.launch { purchaseViewModel?.repository?.a() } }) { Text(stringResource(R.string.restore_purchases)) }
          TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        }
      }
    }
  }

  /** One plan, framed brighter while it is the chosen one; its text shrinks as [labelLength], its price's length, grows. */
  @Composable
  @Suppress("UNCHECKED_CAST")
  fun planRow(modifier: Modifier, plan: Plan, selected: Boolean, labelLength: Int, onClick: () -> Unit) {
    // The row's body is drawn by ForecastRowLambda, called as a function value with this column as
    // receiver, the current composer and 0.
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(12.dp)
    // A chosen row gets a 3 dp tertiary border, any other a 1 dp onSecondary one. Both use the
    // same 12 dp rounded shape as the background, and a tap anywhere in the row selects it.
    Column(
      modifier.fillMaxWidth().background(colors.tertiaryContainer, shape)
        .border(if (selected) 3.dp else 1.dp, if (selected) colors.tertiary else colors.onSecondary, shape)
        .clickable(onClick = onClick),
    ) {
      (ForecastRowLambda(plan, labelLength) as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
    }
  }

  /** A line of the screen's text. */
  @Composable
  fun textLine(text: String, modifier: Modifier) {
    // Centred onSecondary text, used for the description under the title.
    Text(text, modifier, color = MaterialTheme.colorScheme.onSecondary, textAlign = TextAlign.Center)
  }
}
