/*
 * Checks SemanticVersion.parse and its comparisons. A string splits into major, minor and patch, a
 * pre-release after '-' and a build after '+'. Anything without three numbers yields null, and
 * ordering goes by major, then minor, then patch.
 */
package com.norvovel.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SemanticVersionTest {

    @Test
    public void parsesPreReleaseAndBuild() {
        SemanticVersion v = SemanticVersion.parse("4.12.3-rc+77");
        assertEquals(4, v.getMajor());
        assertEquals(12, v.getMinor());
        assertEquals(3, v.getPatch());
        assertEquals("rc", v.getPreRelease());
        assertEquals("77", v.getBuild());
    }

    @Test
    public void rejectsWhatIsNotThreeNumbers() {
        assertNull(SemanticVersion.parse(null));
        assertNull(SemanticVersion.parse("4.12"));
        assertNull(SemanticVersion.parse("4.x.1"));
    }

    @Test
    public void comparesMajorBeforeMinorBeforePatch() {
        SemanticVersion installed = SemanticVersion.parse("4.12.3");
        assertTrue(installed.isLessThan(SemanticVersion.parse("5.0.0")));
        assertTrue(installed.isLessThan(SemanticVersion.parse("4.13.0")));
        assertTrue(installed.isMoreThan(SemanticVersion.parse("4.12.2")));
        // The pre-release part is left out of both ordering and equality, so 4.12.3-beta is
        // neither less than nor different from 4.12.3.
        assertFalse(installed.isLessThan(SemanticVersion.parse("4.12.3-beta")));
        assertEquals(installed, SemanticVersion.parse("4.12.3-beta"));
    }
}
