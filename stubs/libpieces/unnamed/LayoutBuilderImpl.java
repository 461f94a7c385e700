// Stands in for the bundled appcompat AppCompatTextViewAutoSizeHelper.Impl (renamed LayoutBuilderImpl): the per-API step that sets up a StaticLayout.Builder for a TextView; the base does nothing.
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class LayoutBuilderImpl {
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
    }
}
