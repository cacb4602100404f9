/*
 * Row-slot content lambda that draws one image from the drawable resource id in index and
 * stretches it to fill the space it is given.
 */
package app.map.compose;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Draws the painter for index. When shouldExecute returns false it draws nothing; for example,
 * mask = 16 skips.
 */
public final class TopBarLambda implements Function3 {

    public final int index;

    public TopBarLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        RowScope rowScope = (RowScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int mask = (int) flagsArg;

        // getClass only forces a NullPointerException for a null row scope.
        rowScope.getClass();

        if (composer.shouldExecute((mask & 0x11) != 16, mask & 1)) {

            Painter painter = PainterResources_androidKt.painterResource(index, composer, 0);

            // fillMaxSize(…, 1.0f) makes the image take the slot's full size. The content
            // description is null, so accessibility services get no label for it.
            ImageKt.Image(painter, null, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, null, 0.0F, null, composer, 440, 120);

        } else {
            // When shouldExecute is false, the group's earlier output is kept and nothing is drawn
            // again.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
