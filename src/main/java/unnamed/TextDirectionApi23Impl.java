/*
 * Sets a StaticLayout builder's text direction from the TextView, asking it through a
 * getTextDirectionHeuristic call and passing FIRSTSTRONG_LTR as the default.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApi23Impl extends LayoutBuilderImpl {

    @Override
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
        TextDirectionHeuristic textDirectionHeuristic =
                TextDirectionHeuristics.FIRSTSTRONG_LTR;
        textDirectionHeuristic = (TextDirectionHeuristic) AutoSizeTextHelper.invokeWithDefault(textView, textDirectionHeuristic, "getTextDirectionHeuristic");
        builder.setTextDirection(textDirectionHeuristic);
    }
}
