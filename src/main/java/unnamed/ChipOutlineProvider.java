/*
 * Gives a Chip view its outline by handing the Outline to the chip's ChipOutline when the chip has
 * one.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    ChipOutline cs = chip.k;
    if (cs != null) {
      cs.getOutline(outline);
    } else {
      // With no ChipOutline, the outline is set to zero alpha instead.
      outline.setAlpha(0f);
    }
  }

}
