/*
 * createPdf makes one instance per file and drives it: it loads a font into a new document, opens
 * a page with newPage, then calls write for the title, the date in Persian digits and the content.
 * write lowers the shared y line by line and calls newPage when a line would pass the bottom
 * margin. newPage closes the previous page's stream, and createPdf closes the last one before
 * saving.
 */
package org.selvero.uhj.tools;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.icu.text.Bidi;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.selvero.uhj.model.Payam;

/**
 * Writes a Payam as a PDF: its title, its Persian date and its content, right aligned, with Persian
 * letters joined and the lines in visual order.
 */
public class PdfUtils {
    private static final float MARGIN = 50, TITLE_SIZE = 16, TEXT_SIZE = 12;

    private PDDocument document;
    private PDType0Font font;
    private PDPageContentStream stream;
    private float y;

    /**
     * Returns the written file, or null when it could not be written.
     */
    public static File createPdf(Context context, Payam payam) {
        // PDFBox's Android port needs this before it loads any font or resource.
        PDFBoxResourceLoader.init(context.getApplicationContext());
        // The name depends only on the payam id, so a later export replaces the earlier file.
        File file = new File(new File(context.getFilesDir(), "pdf"), "payam_" + payam.getPayamID() + ".pdf");
        PdfUtils pdf = new PdfUtils();
        try {
            file.getParentFile().mkdirs();
            pdf.document = new PDDocument();
            // The font is embedded because the standard PDF fonts have no Persian glyphs.
            pdf.font = PDType0Font.load(pdf.document, context.getAssets().open("fonts/IRANSans-UltraLight.ttf"));
            pdf.newPage();
            pdf.write(payam.getTitle(), TITLE_SIZE);
            pdf.write(Utils.digitsToPersian(payam.getPersianFullDate()), TEXT_SIZE);
            pdf.write(payam.getContent(), TEXT_SIZE);
            pdf.stream.close();
            pdf.document.save(file);
            return file;
        } catch (IOException | ArabicShapingException | IllegalArgumentException e) {
            Logger.logD("PDF not created: " + e);
            return null;
        } finally {
            try {
                pdf.document.close();
            } catch (IOException e) {
                Logger.logD("PDF not closed: " + e);
            }
        }
    }

    private void newPage() throws IOException {
        if (stream != null) {
            stream.close();
        }
        PDPage page = new PDPage(PDRectangle.A4);
        document.addPage(page);
        stream = new PDPageContentStream(document, page);
        // For a 16-point title the first baseline lands at about 842 - 50 - 24 = 768 points.
        y = PDRectangle.A4.getHeight() - MARGIN;
    }

    /**
     * Writes each paragraph of the text, wrapped at the margins.
     */
    private void write(String text, float size) throws IOException, ArabicShapingException {
        // Shaping before measuring makes the wrap widths those of the joined letter forms that are
        // drawn.
        ArabicShaping shaping = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);
        float width = PDRectangle.A4.getWidth() - 2 * MARGIN;
        for (String paragraph : text.split("\n")) {
            List<String> lines = new ArrayList<>();
            String line = "";
            for (String word : shaping.shape(paragraph).split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                // A word joins the line while the line still fits. The first word of a line is
                // always taken, so a word wider than the column stands alone on its line.
                if (!line.isEmpty() && widthOf(longer, size) > width) {
                    lines.add(line);
                    longer = word;
                }
                line = longer;
            }
            lines.add(line);
            for (String logical : lines) {
                y -= size * 1.5f;
                if (y < MARGIN) {
                    newPage();
                    y -= size * 1.5f;
                }
                // Bidi reorders the line from logical to drawing order and mirrors paired
                // characters such as brackets; the paragraph direction defaults to right-to-left.
                String visual = new Bidi(logical, Bidi.LEVEL_DEFAULT_RTL).writeReordered(Bidi.DO_MIRRORING);
                stream.beginText();
                stream.setFont(font, size);
                // Starting at the right margin minus the drawn width aligns the line to the right.
                stream.newLineAtOffset(MARGIN + width - widthOf(visual, size), y);
                stream.showText(visual);
                stream.endText();
            }
        }
        y -= size;
    }

    private float widthOf(String text, float size) throws IOException {
        // Font widths are in thousandths of the size, so 500 units at 12 points give 6 points.
        return font.getStringWidth(text) / 1000 * size;
    }
}
