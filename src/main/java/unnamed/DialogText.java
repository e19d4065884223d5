/*
 * Holds one dialog string and the state of typing it out. The constructor sizes the lines array
 * from the text's markup. reset clears the typed buffer and the lines, and rewinds the indices and
 * timer so the text can be typed again.
 */
package unnamed;

public final class DialogText {

   public final String text;
   public final int x;
   public final int y;
   public boolean started;
   public boolean typing;
   public StringBuffer buffer;
   char currentChar;
   int textLength;
   int lineIndex;
   int charIndex;
   int lineCount;
   public String[] lines;
   Timer timer;

   public DialogText( String text, int x, int lineHeight) {
      this.buffer = new StringBuffer();
      this.timer = new Timer(1L);
      this.typing = true;
      this.lineCount = 0;
      this.text = text;
      this.x = x;
      this.y = 53;
      this.textLength = text.length();
      char[] textChars = text.toCharArray();
      int currentLineLength = 0;

      int i;
      // Scans backwards, counting '|' characters in each '#'-separated segment and keeping the
      // largest count. For "a|b#c|d|e", segment "c|d|e" gives 2 and "a|b" gives 1, so lineCount is
      // 2. Text without '|' yields an empty array.
      for (i = textChars.length - 1; i >= 0; --i) {
         if (textChars[i] == 124) {
            ++currentLineLength;
         } else if (textChars[i] == 35) {
            if (currentLineLength > this.lineCount) {
               this.lineCount = currentLineLength;
            }

            currentLineLength = 0;
         } else if (i == 0 && currentLineLength > this.lineCount) {
            this.lineCount = currentLineLength;
         }
      }

      this.lines = new String[this.lineCount];
   }

   public final void reset() {
      this.buffer.delete(0, this.buffer.length());
      for (int i = this.lineCount - 1; i >= 0; --i) {
         this.lines[i] = null;
      }
      this.lineIndex =
         this.charIndex = 0;
      // The timer period becomes 15 here, replacing the 1 passed to the Timer constructor.
      this.timer.setPeriod(15);
      this.started = false;
      this.typing = true;
   }
}
