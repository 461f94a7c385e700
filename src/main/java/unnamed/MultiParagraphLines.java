/*
 * Lays out a list of paragraphs one below another within the given constraints and a shared line
 * limit. The constructor walks the paragraphs in order, giving each the height still left and the
 * lines not yet used, and stops early once the limit is hit. For each paragraph it records the
 * line range and vertical span. Each paragraph's placeholder rectangles are then shifted down by
 * that paragraph's top, and the list is padded with nulls to the total placeholder count. paint
 * draws the result, and checkLineIndex validates an index against the final line count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MultiParagraphLines { public final TopicVoteBinding paragraphs; public final int maxLines; public final float maxWidth;
  public final ArrayList<ParagraphInfo> lines;
  public final boolean hasOverflow;
  public final int lineCount;
  public final float height;
  public final ArrayList placeholders;

  public MultiParagraphLines(TopicVoteBinding paragraphs, long constraints, int maxLines, int overflow) {
    this.paragraphs = paragraphs;
    this.maxLines = maxLines;
    // Only zero minimum width and height are accepted; a non-zero value goes to Requirements.fail.
    if (ConstraintsHelper.getMinWidth(constraints) != 0 || ConstraintsHelper.getMinHeight(constraints) != 0) {
      Requirements.fail(
          "Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
    }

    ArrayList<ParagraphInfo> lines = new ArrayList<>();

    // nextTop is the running bottom edge of the text laid out so far, and lastLineIndex is the
    // running count of lines used.
    float nextTop = 0.0F;
    int lastLineIndex = 0;
    int lastLineIdx = 0;

    ArrayList infos = (ArrayList) paragraphs.infoList;
    boolean didHardWrap = false;

    for (int size = infos.size(); lastLineIdx < size; ++lastLineIdx) {
      ParagraphIntrinsicInfo paragraphTemp = (ParagraphIntrinsicInfo) infos.get(lastLineIdx);
      TextIntrinsics nextParagraphIntrinsics = paragraphTemp.intrinsics;
      // With a bounded max height, each paragraph gets that height minus ceil(nextTop), floored at
      // zero. For example, a max of 100 with nextTop 40.2 leaves 59. An unbounded height passes
      // through unchanged.
      long paragraphConstraints =
          Constraints.create(
              ConstraintsHelper.getMaxWidth(constraints),
              ConstraintsHelper.hasBoundedHeight(constraints)
                  ? ConstraintsHelper.getMaxHeight(constraints)
                      - (int) (float) Math.ceil(nextTop) >= 0 ? ConstraintsHelper.getMaxHeight(constraints)
                  - (int) (float) Math.ceil(nextTop) : 0 : ConstraintsHelper.getMaxHeight(constraints),
              5);
      TextParagraph paragraphIntrinsics =
          new TextParagraph(
              nextParagraphIntrinsics,
              maxLines - lastLineIndex,
              overflow,
              paragraphConstraints);
      float lineBottom = paragraphIntrinsics.getHeight() + nextTop;
      LineLayout layoutResult = paragraphIntrinsics.layout;
      // The end line is the running total, so a first paragraph of 3 lines spans 0 to 3 and the
      // next one starts at 3.
      int lineCount = lastLineIndex + layoutResult.lineCount;
      lines.add(
          new ParagraphInfo(
              paragraphIntrinsics,
              paragraphTemp.startIndex,
              paragraphTemp.endIndex,
              lastLineIndex,
              lineCount,
              nextTop,
              lineBottom));
      lastLineIndex = lineCount;
      nextTop = lineBottom;
      // Layout stops when a paragraph ran past its own line budget, or when the limit is reached
      // exactly while paragraphs remain. Reaching the limit on the last paragraph does not count
      // as overflow. Paragraphs after the stop are not laid out.
      if (layoutResult.didExceedMaxLines || lineCount == maxLines && lastLineIdx != ListFactory.lastIndex((ArrayList) this.paragraphs.infoList)) {
        didHardWrap = true;
        break;
      }
    }

    this.height = nextTop;
    this.lineCount = lastLineIndex;
    this.hasOverflow = didHardWrap;
    this.lines = lines;
    this.maxWidth = (float) ConstraintsHelper.getMaxWidth(constraints);
    ArrayList placeholderRects = new ArrayList(this.lines.size());

    for (int i = 0, size = this.lines.size(); i < size; ++i) {
      ParagraphInfo pl = (ParagraphInfo) this.lines.get(i);
      List placeholdersInLine = pl.paragraph.placeholderRects;
      ArrayList placeholders = new ArrayList(placeholdersInLine.size());

      for (int j = 0, placeholderCount = placeholdersInLine.size(); j < placeholderCount; ++j) {
        Bundle2 placeholder = (Bundle2) placeholdersInLine.get(j);
        Bundle2 rect;
        if (placeholder != null) {
          float top = pl.top;
          long topLong = Float.floatToRawIntBits(0.0F);
          // Packs the float bits of 0 into the upper 32 bits and of top into the lower 32, so each
          // rectangle moves by the paragraph's top.
          rect = placeholder.translate(topLong << 32 | (long) Float.floatToRawIntBits(top) & 0xffffffffL);
        } else {
          rect = null;
        }
        // Null placeholders stay null so every entry keeps its index.
        placeholders.add(rect);
      }

      CollectionsHelper.appendAll(placeholders, placeholderRects);
    }

    // Paragraphs skipped after an early stop add no rectangles. Nulls are therefore appended until
    // the list matches the total placeholder count; for example, 5 expected and 3 collected adds 2
    // nulls.
    if (placeholderRects.size() < ((List) this.paragraphs.placeholders).size()) {
      int empty = ((List) this.paragraphs.placeholders).size() - placeholderRects.size();
      ArrayList empties = new ArrayList(empty);
      for (int i = 0; i < empty; i++) {
        empties.add(null);
      }
      placeholderRects = ListOperations.concat(placeholderRects, empties);
    }
    this.placeholders = placeholderRects;
  }

  public static void paint(MultiParagraphLines multiParagraph, DrawCanvas canvas, FillBrush brush, float alpha, TextShadow shadow, TextDecorationStyle textDecoration, Brush drawStyle) {
    // Canvas state saved here is restored after painting.
    canvas.save();
    List lines = multiParagraph.lines;
    // A single paragraph and a solid-color brush both use the same per-paragraph painting.
    if (lines.size() <= 1) {
      TextSupport.paintParagraphs(multiParagraph, canvas, brush, alpha, shadow, textDecoration, drawStyle);
    } else if (brush instanceof SolidColorFill) {
      TextSupport.paintParagraphs(multiParagraph, canvas, brush, alpha, shadow, textDecoration, drawStyle);
    } else if (brush instanceof ShaderFill) {
      int size = lines.size();
      float width = 0.0F;
      float height = 0.0F;

      for (int i = 0; i < size; ++i) {
        ParagraphInfo line = (ParagraphInfo) lines.get(i);
        height += line.paragraph.getHeight();
        width = Math.max(width, line.paragraph.getWidth());
      }

      Float.floatToRawIntBits(width);
      Float.floatToRawIntBits(height);
      throw null;
    } else {
      Check.unreachable();
      return;
    }

    canvas.restore();
  }

  public final void checkLineIndex(int lineIndex) {
    int lineCount = this.lineCount;
    // Valid indices run from 0 to lineCount minus one; with 4 lines, index 4 fails.
    if (!(lineIndex >= 0 && lineIndex < lineCount)) {
      Requirements.fail("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ')');
    }
  }
}
