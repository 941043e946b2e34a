/*
 * Checks that passing a level opens the next level only in the mode that was played. A repeat pass
 * still returns true and leaves the opened set as it was. A pass is refused (false) when the next
 * level is not in the levels file or lies beyond the mode's last level, and a refusal leaves the
 * opened set unchanged.
 */
package com.galsavan.guesstheartist.DataRepository.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsavan.guesstheartist.ArtlyApp;
import com.galsavan.guesstheartist.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelsManagerTest {

    @Test
    public void aPassOpensTheNextLevelOfItsOwnModeOnlyWhereThatLevelIsAvailableAndInTheMode() {
        ArtlyApp app = TestApp.loaded();
        assertTrue(LevelsManager.openNextLevels(app, Game.OCCUPATION_MODE, 1));
        assertTrue(LevelsManager.openNextLevels(app, Game.OCCUPATION_MODE, 1)); // passed again: already open
        assertEquals(Set.of(1, 2), LevelsManager.getOpenedLevels(app, Game.OCCUPATION_MODE));
        assertEquals(Set.of(1), LevelsManager.getOpenedLevels(app, Game.NAME_MODE));
        assertEquals(Set.of(1), LevelsManager.getOpenedLevels(app, Game.MIXED_MODE));

        assertFalse(LevelsManager.openNextLevels(app, Game.OCCUPATION_MODE, 2)); // level 3 is not in the levels file
        // Making level 3 available does not change the result, because level 2 is also where
        // occupation mode ends, so this second refusal has a different cause from the first.
        LevelsManager.addAvailableLevels(app, new HashSet<>(Set.of(3)));
        assertFalse(LevelsManager.openNextLevels(app, Game.OCCUPATION_MODE, 2)); // level 2 is the mode's last
        assertEquals(Set.of(1, 2), LevelsManager.getOpenedLevels(app, Game.OCCUPATION_MODE));
    }
}
