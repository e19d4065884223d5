/*
 * Types short dialog texts onto the screen one character at a time at 181,53 with a bitmap font.
 * In each text, '|' ends a line and pauses typing for 200 ms, and '#' wipes the lines and starts
 * again at the first line. update advances every started text whose timer is due. The show methods
 * start a text and finish it at once through finishCurrent, while typeMessage and showResult leave
 * it for update to reveal. Slot 5 is rewritten each time a confirm or result text is shown.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class MessageBox {
    
    private DialogText[] messages;
    private BitmapFont font;
    private int current;
    private int lineIndex;
    /**
     * Indexes into messages: slot 6 holds the not-enough-points text, slot 5 the replaceable
     * confirm/result text, slot 4 the greeting.
     */
    private static int notEnoughIndex = 6;
    private static int confirmIndex = 5;
    public static int greetingIndex = 4;

    public MessageBox() throws IOException {
        current = greetingIndex;
        lineIndex = 0;
        
        font = new BitmapFont("/font/raavi11White");
        font.setSpaceWidth(3);
        messages = new DialogText[]{
            new DialogText("Improve your ride's health.|You want to go further,|don't you?|", 181, 53),
            new DialogText("Magnet attracts coin.|It makes coins come to|you!|", 181, 53),
            new DialogText("Double your income.|It's worth every penny!|", 181, 53),
            new DialogText("Are you leaving already?|", 181, 53),
            new DialogText("Hello Keto,my grand son.|Welcome to my Workshop.|#Anything I can do for|you?|", 181, 53),
            new DialogText("x", 181, 53),
            new DialogText("You don't have enough|point.|", 181, 53)
        };
    }

    public final void update(long currentTime) {
        if (messages == null) return;
        
        // Every slot is advanced, not only the current one, so a text started earlier keeps typing
        // in the background.
        for (int i = messages.length - 1; i >= 0; i--) {
            if (messages[i].started && messages[i].timer.tick(currentTime)) {
                // Once all characters are used, the timer stops, so later update calls leave the
                // finished text alone.
                if (messages[i].charIndex == messages[i].textLength) {
                    messages[i].timer.stop();
                } else {
                    // Normal typing speed is one character per 30 ms; a '|' below overrides that
                    // with a 200 ms pause before the next line. setPeriod also resets the timer,
                    // so the pause counts from this tick.
                    messages[i].timer.setPeriod(30);
                    messages[i].currentChar = messages[i].text.charAt(messages[i].charIndex);
                    messages[i].charIndex++;
                    
                    if (messages[i].currentChar == '|') {
                        messages[i].lineIndex++;
                        messages[i].buffer.delete(0, messages[i].buffer.length());
                        messages[i].timer.setPeriod(200);
                    } else if (messages[i].currentChar == '#') {
                        messages[i].lineIndex = 0;
                        for (int j = messages[i].lineCount - 1; j >= 0; j--) {
                            messages[i].lines[j] = null;
                        }
                        messages[i].buffer.delete(0, messages[i].buffer.length());
                    } else {
                        messages[i].buffer.append(messages[i].currentChar);
                        // The line is stored as a fresh string after each character, so paint
                        // always shows the partial line typed so far.
                        messages[i].lines[messages[i].lineIndex] = messages[i].buffer.toString();
                    }
                }
            }
        }
    }

    public final void showNotEnough() {
        current = notEnoughIndex;
        messages[current].reset();
        messages[current].timer.start();
        messages[current].started = true;
        finishCurrent();
    }

    public final void paint(Graphics graphics) {
        // Drawing needs both the current text's typing flag and started flag; each stored line
        // goes 12 px below the previous one.
        if (messages != null && messages[current].typing && messages[current].started) {
            DialogText currentMsg = messages[current];
            String[] currentLines = currentMsg.lines;
            for (int i = 0; i < currentLines.length; i++) {
                font.drawString(graphics, currentLines[i], currentMsg.x, 
                               currentMsg.y + i * 12, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void showPurchaseConfirm(int upgradeType, int cost) {
        switch (upgradeType) {
            case 0:
                // The cost is put into the text, e.g. 300 gives "It cost 300 points to". An
                // upgradeType outside 0 to 2 leaves slot 5 as it was.
                messages[confirmIndex] = new DialogText("It cost " + cost + " points to|improve ur ride's health.|Are you sure?|", 181, 53);
                break;
            case 1:
                messages[confirmIndex] = new DialogText("It cost " + cost + " points to|upgrade ur magnet power.|Are you sure?|", 181, 53);
                break;
            case 2:
                messages[confirmIndex] = new DialogText("It cost " + cost + " points to|upgrade ur point multiplier.|Are you sure?|", 181, 53);
                break;
        }
        current = confirmIndex;
        messages[current].reset();
        messages[current].timer.start();
        messages[current].started = true;
        finishCurrent();
    }

    /**
     * Types the message out through update, as showResult does.
     */
    public final void typeMessage(int messageType) {
        // messageType must be a valid index into messages; typing then goes on through update at
        // the text's timer pace.
        current = messageType;
        messages[current].reset();
        messages[current].timer.start();
        messages[current].started = true;
    }

    public final void showMessage(int messageType) {
        current = messageType;
        messages[current].reset();
        messages[current].timer.start();
        messages[current].started = true;
        finishCurrent();
    }

    public final void reset() {
        if (messages != null) {
            for (int i = messages.length - 1; i >= 0; i--) {
                messages[i].reset();
            }
        }
    }

    public final boolean isMessageFinished() {
        // True once every character has been consumed, whether typed by update or filled at once
        // by finishCurrent.
        return messages[current].charIndex == messages[current].textLength;
    }

    private void finishCurrent() {
        DialogText msg = messages[current];
        // Runs the same character rules as update without waiting on the timer, so the whole text
        // appears in one call.
        while (msg.charIndex < msg.textLength) {
            msg.currentChar = msg.text.charAt(msg.charIndex);
            msg.charIndex++;
            
            if (msg.currentChar == '|') {
                msg.lineIndex++;
                msg.buffer.delete(0, msg.buffer.length());
                msg.timer.setPeriod(200);
            } else if (msg.currentChar == '#') {
                msg.lineIndex = 0;
                for (int j = msg.lineCount - 1; j >= 0; j--) {
                    msg.lines[j] = null;
                }
                msg.buffer.delete(0, msg.buffer.length());
            } else {
                msg.buffer.append(msg.currentChar);
                msg.lines[msg.lineIndex] = msg.buffer.toString();
            }
        }
        // The timer is returned to the normal 30 ms period and stopped, so update does nothing
        // further with this text.
        msg.timer.setPeriod(30);
        msg.timer.stop();
    }

    public final void showResult(int upgradeType) {
        switch (upgradeType) {
            case 0:
                // Result texts overwrite the same slot 5 as the confirm texts and are then typed
                // out over time rather than shown at once.
                messages[confirmIndex] = new DialogText("Congratulations!|You've improve your ride's|health!|", 181, 53);
                break;
            case 1:
                messages[confirmIndex] = new DialogText("Congratulations!|You've upgrade your|magnet power!|", 181, 53);
                break;
            case 2:
                messages[confirmIndex] = new DialogText("Congratulations!|You've upgrade your|point multiplier!|", 181, 53);
                break;
        }
        current = confirmIndex;
        messages[current].reset();
        messages[current].timer.start();
        messages[current].started = true;
    }
}
