package com.genexus.ui.fields;

import static com.genexus.ui.Components.all;
import static com.genexus.ui.Components.button;
import static com.genexus.ui.Components.click;
import static com.genexus.ui.Components.run;
import static com.genexus.ui.Components.sleep;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.genexus.uifactory.awt.AWTSubfile;

import java.awt.TextArea;
import java.awt.TextField;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The toolkit AWT; the values the cache statistics set are checked here only, as Swing does not yet repaint the totals after Restart. */
class AWTTypedFieldsTest extends TypedFields
{
	@BeforeAll
	static void toolkit() throws Exception
	{
		start(1);
	}

	@Test
	void cacheStatsShowsTheSentenceClickedAndTheTotalsAfterRestart() throws Exception
	{
		boolean[] shown = new boolean[2];
		assertEquals("closed", run("Restart", w -> {
			TextArea sentence = all(w, TextArea.class).get(0);
			TextField hits = all(w, TextField.class).stream().filter(t -> t.getX() == 477).findFirst().get();
			for (int i = 0; i < 100 && !hits.getText().trim().equals("6"); i++)
				sleep(100);
			int[] blank = shot(sentence);
			click(robot, all(w, AWTSubfile.class).get(0), 100, 27);
			for (int i = 0; i < 30 && !(shown[0] = !Arrays.equals(blank, shot(sentence))); i++)
				sleep(100);
			int[] before = shot(hits);
			click(robot, button(w, "Restart"), 8, 8);
			for (int i = 0; i < 50 && !hits.getText().trim().equals("0"); i++)
				sleep(100);
			for (int i = 0; i < 30 && !(shown[1] = !Arrays.equals(before, shot(hits))); i++)
				sleep(100);
			click(robot, button(w, "Close"), 8, 8);
		}, "wcachestats"));
		assertTrue(shown[0] && shown[1], Arrays.toString(shown));
	}
}
