/*
 * Checks RecordResolution's lookups and its comparator. nativeValueOf returns the first entry with
 * the given native value and live flag that passes an optional predicate, or null when none does.
 * sizeValueOf matches size, frame rate and resolution type. RecordResolutionComparator is held to
 * one exact order, with nulls first.
 */
package com.melsatra.sdkcamera.camera.model;

import static com.melsatra.sdkcamera.camera.model.RecordResolution.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordResolutionTest {

    @Test
    public void nativeValueOfTakesTheFirstMatchOfTheLiveFlagThatPassesThePredicate() {
        assertEquals(CAPTURE_5760_2880_30FPS, nativeValueOf(10, false, null));
        // With the predicate width == height, value 10 gives the square 2880x2880 entry instead of
        // the 5760x2880 one found without a predicate.
        assertEquals(CAPTURE_2880_2880_30FPS, nativeValueOf(10, false, r -> r.width == r.height));
        assertEquals(CAPTURE_1920_960_30FPS, nativeValueOf(2, false, null));
        // Same native value 2 as above, but the live flag selects a different entry.
        assertEquals(CAPTURE_720P_30FPS_LIVE_2_1, nativeValueOf(2, true, null));
        assertEquals(CAPTURE_1920_1080_200FPS, nativeValueOf(27, true, null));
        assertNull(nativeValueOf(-1, false, null));
    }

    @Test
    public void sizeValueOfMatchesTheType() {
        assertEquals(CAPTURE_5760_2880_30FPS_PLUS, sizeValueOf(5760, 2880, 30, ResolutionType.PLUS, false));
        assertEquals(CAPTURE_5760_2880_30FPS, sizeValueOf(5760, 2880, 30, ResolutionType.NORMAL, false));
        // sizeValueOf finds no 1920x1080 30 fps entry of PLUS type, so it gives null.
        assertNull(sizeValueOf(1920, 1080, 30, ResolutionType.PLUS, false));
    }

    @Test
    public void comparatorPutsNullFirstThenRatiosBelowTheThresholdThenAbove() {
        List<RecordResolution> list = new ArrayList<>(Arrays.asList(CAPTURE_7680_3268_30FPS, CAPTURE_1920_1080_30FPS,
                CAPTURE_3840_2160_30FPS, null, CAPTURE_5760_1440_120FPS, CAPTURE_3840_1920_30FPS,
                CAPTURE_3840_2160_24FPS, CAPTURE_6720_2856_25FPS));
        // The list holds a null, so the comparator must accept one; it sorts it first.
        list.sort(new RecordResolutionComparator());
        assertEquals(Arrays.asList(null, CAPTURE_3840_1920_30FPS, CAPTURE_3840_2160_24FPS, CAPTURE_3840_2160_30FPS,
                CAPTURE_1920_1080_30FPS, CAPTURE_5760_1440_120FPS, CAPTURE_6720_2856_25FPS, CAPTURE_7680_3268_30FPS), list);
    }
}
