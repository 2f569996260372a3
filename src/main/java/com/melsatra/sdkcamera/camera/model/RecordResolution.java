/*
 * Holds a fixed catalogue of recording and live-stream capture presets. Each constant pairs a
 * width, height and frame rate with a declared aspect ratio, an integer nativeValue code and a
 * NORMAL or PLUS type. Two static lookups, nativeValueOf and sizeValueOf, scan the constants in
 * declaration order and return the first match, so that order decides which constant wins when
 * codes or sizes repeat. isLive marks a fixed set of constants as live, and both lookups filter on
 * it, which keeps live presets apart from recording presets that reuse their codes. The nested
 * comparator orders presets by measured aspect ratio around a 2.3 threshold, then by width, then
 * by frame rate.
 */
package com.melsatra.sdkcamera.camera.model;

import java.util.Comparator;
import java.util.function.Predicate;

/**
 * 录制分辨率
 */
    public enum RecordResolution {
        /**
         * Declaration order is part of the behaviour. Both lookups return the first match, so
         * moving a constant above another with the same nativeValue or the same size changes which
         * one callers get back.
         */
        CAPTURE_5760_1440_120FPS(5760, 1440, 120, new int[]{4, 1}, 307),
        CAPTURE_3840_960_120FPS(3840, 960, 120, new int[]{4, 1}, 137),
        CAPTURE_3840_960_200FPS(3840, 960, 200, new int[]{4, 1}, 358),
        CAPTURE_3040_760_240FPS(3040, 760, 240, new int[]{4, 1}, 262),
        CAPTURE_2944_736_180FPS(2944, 736, 180, new int[]{4, 1}, 164),
        CAPTURE_11264_5632_30FPS(11264, 5632, 30, new int[]{2, 1}, 306),
        CAPTURE_10240_3840_30FPS(10240, 5120, 30, new int[]{2, 1}, 249),
        // 8K
        CAPTURE_7680_3840_30FPS(7680, 3840, 30, new int[]{2, 1}, 167),
        CAPTURE_7680_3840_25FPS(7680, 3840, 25, new int[]{2, 1}, 166),
        CAPTURE_7680_3840_24FPS(7680, 3840, 24, new int[]{2, 1}, 165),
        CAPTURE_6400_3200_30FPS(6400, 3200, 30, new int[]{2, 1}, 118),
        CAPTURE_6400_3200_25FPS(6400, 3200, 25, new int[]{2, 1}, 117),
        CAPTURE_6400_3200_24FPS(6400, 3200, 24, new int[]{2, 1}, 116),
        CAPTURE_6144_3072_30FPS(6144, 3072, 30, new int[]{2, 1}, 121),
        CAPTURE_6144_3072_25FPS(6144, 3072, 25, new int[]{2, 1}, 120),
        CAPTURE_6144_3072_24FPS(6144, 3072, 24, new int[]{2, 1}, 119),
        CAPTURE_6080_3040_30FPS(6080, 3040, 30, new int[]{2, 1}, 96),
        CAPTURE_6080_3040_25FPS(6080, 3040, 25, new int[]{2, 1}, 95),
        CAPTURE_6080_3040_24FPS(6080, 3040, 24, new int[]{2, 1}, 94),
        CAPTURE_5888_2944_30FPS(5888, 2944, 30, new int[]{2, 1}, 188),
        CAPTURE_5888_2944_25FPS(5888, 2944, 25, new int[]{2, 1}, 189),
        CAPTURE_5888_2944_24FPS(5888, 2944, 24, new int[]{2, 1}, 190),
        CAPTURE_5888_2880_30FPS(5888, 2880, 30, new int[]{2, 1}, 142),
        CAPTURE_5760_2880_60FPS(5760, 2880, 60, new int[]{2, 1}, 252),
        CAPTURE_5760_2880_50FPS(5760, 2880, 50, new int[]{2, 1}, 251),
        CAPTURE_5760_2880_48FPS(5760, 2880, 48, new int[]{2, 1}, 338),
        CAPTURE_5760_2880_30FPS(5760, 2880, 30, new int[]{2, 1}, 10),
        CAPTURE_5760_2880_25FPS(5760, 2880, 25, new int[]{2, 1}, 19),
        CAPTURE_5760_2880_24FPS(5760, 2880, 24, new int[]{2, 1}, 20),
        /**
         * Only these six constants use the constructor that takes a ResolutionType. They repeat
         * the size and frame rate of the NORMAL 5760x2880 entries above but carry their own codes,
         * 314 to 319, so sizeValueOf can tell them apart only through its type argument.
         */
        CAPTURE_5760_2880_60FPS_PLUS(5760, 2880, 60, new int[]{2, 1}, 314, ResolutionType.PLUS),
        CAPTURE_5760_2880_50FPS_PLUS(5760, 2880, 50, new int[]{2, 1}, 315, ResolutionType.PLUS),
        CAPTURE_5760_2880_48FPS_PLUS(5760, 2880, 48, new int[]{2, 1}, 316, ResolutionType.PLUS),
        CAPTURE_5760_2880_30FPS_PLUS(5760, 2880, 30, new int[]{2, 1}, 317, ResolutionType.PLUS),
        CAPTURE_5760_2880_25FPS_PLUS(5760, 2880, 25, new int[]{2, 1}, 318, ResolutionType.PLUS),
        CAPTURE_5760_2880_24FPS_PLUS(5760, 2880, 24, new int[]{2, 1}, 319, ResolutionType.PLUS),

        CAPTURE_3968_1920_30FPS(3968, 1920, 30, new int[]{2, 1}, 143),
        CAPTURE_3840_1920_120FPS(3840, 1920, 120, new int[]{2, 1}, 348),
        CAPTURE_3840_1920_100FPS(3840, 1920, 100, new int[]{2, 1}, 250),
        CAPTURE_3840_1920_60FPS(3840, 1920, 60, new int[]{2, 1}, 11),
        CAPTURE_3840_1920_50FPS(3840, 1920, 50, new int[]{2, 1}, 12),
        CAPTURE_3840_1920_48FPS(3840, 1920, 48, new int[]{2, 1}, 208),
        CAPTURE_3840_1920_30FPS(3840, 1920, 30, new int[]{2, 1}, 0),
        CAPTURE_3840_1920_25FPS(3840, 1920, 25, new int[]{2, 1}, 98),
        CAPTURE_3840_1920_24FPS(3840, 1920, 24, new int[]{2, 1}, 97),
        CAPTURE_3040_1520_50FPS(3040, 1520, 50, new int[]{2, 1}, 99),
        CAPTURE_3040_1520_30FPS(3040, 1520, 30, new int[]{2, 1}, 15),
        CAPTURE_3008_1504_100FPS(3008, 1504, 100, new int[]{2, 1}, 13),
        CAPTURE_3000_1500_120FPS(3000, 1500, 120, new int[]{2, 1}, 131),
        CAPTURE_2880_1440_60FPS(2880, 1440, 60, new int[]{2, 1}, 182),
        CAPTURE_2880_1440_50FPS(2880, 1440, 50, new int[]{2, 1}, 181),
        CAPTURE_2880_1440_30FPS(2880, 1440, 30, new int[]{2, 1}, 180),
        CAPTURE_2880_1440_25FPS(2880, 1440, 25, new int[]{2, 1}, 179),
        CAPTURE_2880_1440_24FPS(2880, 1440, 24, new int[]{2, 1}, 178),
        CAPTURE_2560_1280_30FPS(2560, 1280, 30, new int[]{2, 1}, 1),
        CAPTURE_2176_1088_30FPS(2176, 1088, 30, new int[]{2, 1}, 16),
        CAPTURE_1920_960_30FPS(1920, 960, 30, new int[]{2, 1}, 2),
        CAPTURE_1440_720_30FPS(1440, 720, 30, new int[]{2, 1}, 9),
        CAPTURE_1440_2880_60FPS(1440, 2880, 60, new int[]{1, 2}, 187),
        CAPTURE_1440_2880_50FPS(1440, 2880, 50, new int[]{1, 2}, 186),
        CAPTURE_1440_2880_30FPS(1440, 2880, 30, new int[]{1, 2}, 185),
        CAPTURE_1440_2880_25FPS(1440, 2880, 25, new int[]{1, 2}, 184),
        CAPTURE_1440_2880_24FPS(1440, 2880, 24, new int[]{1, 2}, 183),

        CAPTURE_8000_6000_30FPS(8000, 6000, 30, new int[]{4, 3}, 347),

        CAPTURE_4000_3000_60FPS(4000, 3000, 60, new int[]{4, 3}, 153),
        CAPTURE_4000_3000_50FPS(4000, 3000, 50, new int[]{4, 3}, 152),
        CAPTURE_4000_3000_48FPS(4000, 3000, 48, new int[]{4, 3}, 255),
        CAPTURE_4000_3000_30FPS(4000, 3000, 30, new int[]{4, 3}, 31),
        CAPTURE_4000_3000_25FPS(4000, 3000, 25, new int[]{4, 3}, 54),
        CAPTURE_4000_3000_24FPS(4000, 3000, 24, new int[]{4, 3}, 55),

        CAPTURE_4000_3000_15FPS(4000, 3000, 15, new int[]{4, 3}, 263),
        CAPTURE_2720_2040_60FPS(2720, 2040, 60, new int[]{4, 3}, 215),
        CAPTURE_2720_2040_50FPS(2720, 2040, 50, new int[]{4, 3}, 216),
        CAPTURE_2720_2040_48FPS(2720, 2040, 48, new int[]{4, 3}, 256),
        CAPTURE_2720_2040_30FPS(2720, 2040, 30, new int[]{4, 3}, 41),
        CAPTURE_2720_2040_25FPS(2720, 2040, 25, new int[]{4, 3}, 56),
        CAPTURE_2720_2040_24FPS(2720, 2040, 24, new int[]{4, 3}, 57),
        CAPTURE_1920_1440_240FPS(1920, 1440, 240, new int[]{4, 3}, 253),

        CAPTURE_2720_2040_15FPS(2720, 2040, 15, new int[]{4, 3}, 265),
        CAPTURE_1440_1080_50FPS(1440, 1080, 50, new int[]{4, 3}, 273),
        CAPTURE_1440_1080_30FPS(1440, 1080, 30, new int[]{4, 3}, 274),
        CAPTURE_1440_1080_25FPS(1440, 1080, 25, new int[]{4, 3}, 275),
        CAPTURE_1440_1080_24FPS(1440, 1080, 24, new int[]{4, 3}, 276),
        CAPTURE_1920_1440_60FPS(1920, 1440, 60, new int[]{4, 3}, 62),
        CAPTURE_1920_1440_50FPS(1920, 1440, 50, new int[]{4, 3}, 218),
        CAPTURE_1920_1440_48FPS(1920, 1440, 48, new int[]{4, 3}, 257),
        CAPTURE_1920_1440_30FPS(1920, 1440, 30, new int[]{4, 3}, 42),
        CAPTURE_1920_1440_25FPS(1920, 1440, 25, new int[]{4, 3}, 58),
        CAPTURE_1920_1440_24FPS(1920, 1440, 24, new int[]{4, 3}, 59),
        CAPTURE_2688_2016_60FPS(2688, 2016, 60, new int[]{4, 3}, 237),
        CAPTURE_2688_2016_50FPS(2688, 2016, 50, new int[]{4, 3}, 238),
        CAPTURE_2688_2016_48FPS(2688, 2016, 48, new int[]{4, 3}, 281),
        CAPTURE_2688_2016_30FPS(2688, 2016, 30, new int[]{4, 3}, 239),
        CAPTURE_2688_2016_25FPS(2688, 2016, 25, new int[]{4, 3}, 240),
        CAPTURE_2688_2016_24FPS(2688, 2016, 24, new int[]{4, 3}, 241),

        CAPTURE_3000_4000_30FPS(3000, 4000, 30, new int[]{3, 4}, 278),
        CAPTURE_3000_4000_25FPS(3000, 4000, 25, new int[]{3, 4}, 279),
        CAPTURE_3000_4000_24FPS(3000, 4000, 24, new int[]{3, 4}, 280),
        CAPTURE_2040_2720_60FPS(2040, 2720, 60, new int[]{3, 4}, 308),
        CAPTURE_2040_2720_50FPS(2040, 2720, 50, new int[]{3, 4}, 309),
        CAPTURE_2040_2720_48FPS(2040, 2720, 48, new int[]{3, 4}, 310),
        CAPTURE_2040_2720_30FPS(2040, 2720, 30, new int[]{3, 4}, 311),
        CAPTURE_2040_2720_25FPS(2040, 2720, 25, new int[]{3, 4}, 312),
        CAPTURE_2040_2720_24FPS(2040, 2720, 24, new int[]{3, 4}, 313),
        CAPTURE_2016_2688_60FPS(2016, 2688, 60, new int[]{3, 4}, 282),
        CAPTURE_2016_2688_50FPS(2016, 2688, 50, new int[]{3, 4}, 283),
        CAPTURE_2016_2688_48FPS(2016, 2688, 48, new int[]{3, 4}, 284),
        CAPTURE_2016_2688_30FPS(2016, 2688, 30, new int[]{3, 4}, 285),
        CAPTURE_2016_2688_25FPS(2016, 2688, 25, new int[]{3, 4}, 286),
        CAPTURE_2016_2688_24FPS(2016, 2688, 24, new int[]{3, 4}, 287),

        CAPTURE_1440_1920_60FPS(1440, 1920, 60, new int[]{3, 4}, 67),
        CAPTURE_1440_1920_50FPS(1440, 1920, 50, new int[]{3, 4}, 294),
        CAPTURE_1440_1920_48FPS(1440, 1920, 48, new int[]{3, 4}, 295),
        CAPTURE_1440_1920_30FPS(1440, 1920, 30, new int[]{3, 4}, 65),
        CAPTURE_1440_1920_25FPS(1440, 1920, 25, new int[]{3, 4}, 296),
        CAPTURE_1440_1920_24FPS(1440, 1920, 24, new int[]{3, 4}, 297),

        // 8K
        CAPTURE_7680_4320_30FPS(7680, 4320, 30, new int[]{16, 9}, 154),
        CAPTURE_7680_4320_25FPS(7680, 4320, 25, new int[]{16, 9}, 211),
        CAPTURE_7680_4320_24FPS(7680, 4320, 24, new int[]{16, 9}, 210),

        CAPTURE_6144_3456_30FPS(6144, 3456, 30, new int[]{16, 9}, 267),
        CAPTURE_6144_3456_25FPS(6144, 3456, 25, new int[]{16, 9}, 268),
        CAPTURE_6144_3456_24FPS(6144, 3456, 24, new int[]{16, 9}, 269),

        CAPTURE_5312_2988_30FPS(5312, 2988, 30, new int[]{16, 9}, 37),
        CAPTURE_5312_2988_25FPS(5312, 2988, 25, new int[]{16, 9}, 46),
        CAPTURE_5312_2988_24FPS(5312, 2988, 24, new int[]{16, 9}, 47),

        CAPTURE_3840_2160_120FPS(3840, 2160, 120, new int[]{16, 9}, 214),
        CAPTURE_3840_2160_100FPS(3840, 2160, 100, new int[]{16, 9}, 220),
        CAPTURE_3840_2160_60FPS(3840, 2160, 60, new int[]{16, 9}, 23),
        CAPTURE_3840_2160_50FPS(3840, 2160, 50, new int[]{16, 9}, 92),
        CAPTURE_3840_2160_48FPS(3840, 2160, 48, new int[]{16, 9}, 258),
        CAPTURE_3840_2160_30FPS(3840, 2160, 30, new int[]{16, 9}, 24),
        CAPTURE_3840_2160_25FPS(3840, 2160, 25, new int[]{16, 9}, 48),
        CAPTURE_3840_2160_24FPS(3840, 2160, 24, new int[]{16, 9}, 49),
        CAPTURE_3840_2160_15FPS(3840, 2160, 15, new int[]{16, 9}, 264),
        CAPTURE_3584_2016_60FPS(3584, 2016, 60, new int[]{16, 9}, 200),
        CAPTURE_3584_2016_50FPS(3584, 2016, 50, new int[]{16, 9}, 199),
        CAPTURE_3584_2016_30FPS(3584, 2016, 30, new int[]{16, 9}, 192),
        CAPTURE_3584_2016_25FPS(3584, 2016, 25, new int[]{16, 9}, 193),
        CAPTURE_3584_2016_24FPS(3584, 2016, 24, new int[]{16, 9}, 194),
        CAPTURE_2720_1530_120FPS(2720, 1530, 120, new int[]{16, 9}, 217),
        CAPTURE_2720_1530_100FPS(2720, 1530, 100, new int[]{16, 9}, 25),
        CAPTURE_2720_1530_60FPS(2720, 1530, 60, new int[]{16, 9}, 38),
        CAPTURE_2720_1530_50FPS(2720, 1530, 50, new int[]{16, 9}, 100),
        CAPTURE_2720_1530_48FPS(2720, 1530, 48, new int[]{16, 9}, 259),
        CAPTURE_2720_1530_30FPS(2720, 1530, 30, new int[]{16, 9}, 39),
        CAPTURE_2720_1530_15FPS(2720, 1530, 15, new int[]{16, 9}, 266),
        CAPTURE_2720_1530_25FPS(2720, 1530, 25, new int[]{16, 9}, 50),
        CAPTURE_2720_1530_24FPS(2720, 1530, 24, new int[]{16, 9}, 51),
        //1440P
        CAPTURE_2560_1440_60FPS(2560, 1440, 60, new int[]{16, 9}, 61),
        CAPTURE_2560_1440_50FPS(2560, 1440, 50, new int[]{16, 9}, 83),
        CAPTURE_2560_1440_30FPS(2560, 1440, 30, new int[]{16, 9}, 60),
        CAPTURE_2560_1440_25FPS(2560, 1440, 25, new int[]{16, 9}, 69),
        CAPTURE_2560_1440_24FPS(2560, 1440, 24, new int[]{16, 9}, 86),
        CAPTURE_2560_1440_15FPS(2560, 1440, 15, new int[]{16, 9}, 227),
        CAPTURE_1920_1080_240FPS(1920, 1080, 240, new int[]{16, 9}, 27),
        CAPTURE_1920_1080_200FPS(1920, 1080, 200, new int[]{16, 9}, 26),
        CAPTURE_1920_1080_120FPS(1920, 1080, 120, new int[]{16, 9}, 28),
        CAPTURE_1920_1080_100FPS(1920, 1080, 100, new int[]{16, 9}, 150),
        CAPTURE_1920_1080_60FPS(1920, 1080, 60, new int[]{16, 9}, 40),
        CAPTURE_1920_1080_50FPS(1920, 1080, 50, new int[]{16, 9}, 81),
        CAPTURE_1920_1080_48FPS(1920, 1080, 48, new int[]{16, 9}, 260),
        CAPTURE_1920_1080_30FPS(1920, 1080, 30, new int[]{16, 9}, 29),
        CAPTURE_1920_1080_25FPS(1920, 1080, 25, new int[]{16, 9}, 52),
        CAPTURE_1920_1080_24FPS(1920, 1080, 24, new int[]{16, 9}, 53),

        CAPTURE_1280_720_30FPS(1280, 720, 30, new int[]{16, 9}, 43),
        CAPTURE_1152_648_30FPS(1152, 648, 30, new int[]{16, 9}, 138),

        CAPTURE_2160_3840_60FPS(2160, 3840, 60, new int[]{9, 16}, 122),
        CAPTURE_2160_3840_50FPS(2160, 3840, 50, new int[]{9, 16}, 123),
        CAPTURE_2160_3840_30FPS(2160, 3840, 30, new int[]{9, 16}, 124),
        CAPTURE_2160_3840_25FPS(2160, 3840, 25, new int[]{9, 16}, 125),
        CAPTURE_2160_3840_24FPS(2160, 3840, 24, new int[]{9, 16}, 126),
        CAPTURE_2016_3584_60FPS(2016, 3584, 60, new int[]{9, 16}, 202),
        CAPTURE_2016_3584_50FPS(2016, 3584, 50, new int[]{9, 16}, 201),
        CAPTURE_2016_3584_30FPS(2016, 3584, 30, new int[]{9, 16}, 195),
        CAPTURE_2016_3584_25FPS(2016, 3584, 25, new int[]{9, 16}, 196),
        CAPTURE_2016_3584_24FPS(2016, 3584, 24, new int[]{9, 16}, 197),
        CAPTURE_1530_2720_120FPS(1530, 2720, 120, new int[]{9, 16}, 261),
        CAPTURE_1530_2720_100FPS(1530, 2720, 100, new int[]{9, 16}, 149),
        CAPTURE_1530_2720_60FPS(1530, 2720, 60, new int[]{9, 16}, 132),
        CAPTURE_1530_2720_50FPS(1530, 2720, 50, new int[]{9, 16}, 133),
        CAPTURE_1530_2720_48FPS(1530, 2720, 48, new int[]{9, 16}, 305),
        CAPTURE_1530_2720_30FPS(1530, 2720, 30, new int[]{9, 16}, 134),
        CAPTURE_1530_2720_25FPS(1530, 2720, 25, new int[]{9, 16}, 135),
        CAPTURE_1530_2720_24FPS(1530, 2720, 24, new int[]{9, 16}, 136),
        // 1440P
        CAPTURE_1440_2560_60FPS(1440, 2560, 60, new int[]{9, 16}, 66),
        CAPTURE_1440_2560_50FPS(1440, 2560, 50, new int[]{9, 16}, 84),
        CAPTURE_1440_2560_30FPS(1440, 2560, 30, new int[]{9, 16}, 63),
        CAPTURE_1440_2560_25FPS(1440, 2560, 25, new int[]{9, 16}, 70),
        CAPTURE_1440_2560_24FPS(1440, 2560, 24, new int[]{9, 16}, 87),
        CAPTURE_1440_2560_15FPS(1440, 2560, 15, new int[]{9, 16}, 228),
        CAPTURE_1080_1920_120FPS(1080, 1920, 120, new int[]{9, 16}, 88),
        CAPTURE_1080_1920_100FPS(1080, 1920, 100, new int[]{9, 16}, 151),
        CAPTURE_1080_1920_60FPS(1080, 1920, 60, new int[]{9, 16}, 68),
        CAPTURE_1080_1920_50FPS(1080, 1920, 50, new int[]{9, 16}, 82),
        CAPTURE_1080_1920_48FPS(1080, 1920, 48, new int[]{9, 16}, 298),
        CAPTURE_1080_1920_30FPS(1080, 1920, 30, new int[]{9, 16}, 64),
        CAPTURE_1080_1920_25FPS(1080, 1920, 25, new int[]{9, 16}, 71),
        CAPTURE_1080_1920_24FPS(1080, 1920, 24, new int[]{9, 16}, 85),

        CAPTURE_720_1280_30FPS(720, 1280, 30, new int[]{9, 16}, 72),
        CAPTURE_648_1152_30FPS(648, 1152, 30, new int[]{9, 16}, 139),

        /**
         * These square entries reuse the codes 19, 10, 251 and 252 of the 5760x2880 entries
         * declared earlier. For example, nativeValueOf(19, false, null) yields
         * CAPTURE_5760_2880_25FPS, so a caller that needs the 2880x2880 one must pass a predicate
         * that rejects the wider entry.
         */
        CAPTURE_2880_2880_25FPS(2880, 2880, 25, new int[]{1, 1}, 19),
        CAPTURE_2880_2880_30FPS(2880, 2880, 30, new int[]{1, 1}, 10),
        CAPTURE_2880_2880_50FPS(2880, 2880, 50, new int[]{1, 1}, 251),
        CAPTURE_2880_2880_60FPS(2880, 2880, 60, new int[]{1, 1}, 252),
        CAPTURE_1152_1152_30FPS(1152, 1152, 30, new int[]{1, 1}, 74),

        CAPTURE_1920_1920_24FPS(1920, 1920, 24, new int[]{1, 1}, 304),
        CAPTURE_1920_1920_25FPS(1920, 1920, 25, new int[]{1, 1}, 303),
        CAPTURE_1920_1920_30FPS(1920, 1920, 30, new int[]{1, 1}, 302),
        CAPTURE_1920_1920_48FPS(1920, 1920, 48, new int[]{1, 1}, 301),
        CAPTURE_1920_1920_50FPS(1920, 1920, 50, new int[]{1, 1}, 300),
        CAPTURE_1920_1920_60FPS(1920, 1920, 60, new int[]{1, 1}, 299),
        CAPTURE_1920_1920_120FPS(1920, 1920, 120, new int[]{1, 1}, 254),
        // 2720*2720 方形录制
        CAPTURE_2720_2720_60FPS(2720, 2720, 60, new int[]{1, 1}, 288),
        CAPTURE_2720_2720_50FPS(2720, 2720, 50, new int[]{1, 1}, 289),
        CAPTURE_2720_2720_48FPS(2720, 2720, 48, new int[]{1, 1}, 290),
        CAPTURE_2720_2720_30FPS(2720, 2720, 30, new int[]{1, 1}, 291),
        CAPTURE_2720_2720_25FPS(2720, 2720, 25, new int[]{1, 1}, 292),
        CAPTURE_2720_2720_24FPS(2720, 2720, 24, new int[]{1, 1}, 293),
        /**
         * The codes 165 to 167 are also held by the 7680x3840 entries near the top, which come
         * first in a code lookup. Code 249 below works the same way: the 10240-wide entry declared
         * earlier is found first.
         */
        CAPTURE_3840_3840_24FPS(3840, 3840, 24, new int[]{1, 1}, 165),
        CAPTURE_3840_3840_25FPS(3840, 3840, 25, new int[]{1, 1}, 166),
        CAPTURE_3840_3840_30FPS(3840, 3840, 30, new int[]{1, 1}, 167),

        CAPTURE_5120_5120_30FPS(5120, 5120, 30, new int[]{1, 1}, 249),

        CAPTURE_5312_3552_30FPS(5312, 3552, 30, new int[]{3, 2}, 103),
        CAPTURE_5312_3552_25FPS(5312, 3552, 25, new int[]{3, 2}, 102),
        CAPTURE_5312_3552_24FPS(5312, 3552, 24, new int[]{3, 2}, 101),

        CAPTURE_3584_2400_30FPS(3584, 2400, 30, new int[]{3, 2}, 170),
        CAPTURE_3584_2400_25FPS(3584, 2400, 25, new int[]{3, 2}, 169),
        CAPTURE_3584_2400_24FPS(3584, 2400, 24, new int[]{3, 2}, 168),

        CAPTURE_2400_3584_30FPS(2400, 3584, 30, new int[]{2, 3}, 175),
        CAPTURE_2400_3584_25FPS(2400, 3584, 25, new int[]{2, 3}, 174),
        CAPTURE_2400_3584_24FPS(2400, 3584, 24, new int[]{2, 3}, 173),
        /**
         * The declared ratio {47, 20} is shared by all of these rows, but their measured
         * proportions differ slightly. 7680/3268 is about 2.3501, while 4096/1744 is about 2.3486,
         * so the comparator ranks them as different ratios.
         */
        CAPTURE_7680_3268_30FPS(7680, 3268, 30, new int[]{47, 20}, 213),
        CAPTURE_7680_3268_25FPS(7680, 3268, 25, new int[]{47, 20}, 212),
        CAPTURE_7680_3268_24FPS(7680, 3268, 24, new int[]{47, 20}, 219),

        CAPTURE_6720_2856_25FPS(6720, 2856, 25, new int[]{47, 20}, 112),
        CAPTURE_6720_2856_24FPS(6720, 2856, 24, new int[]{47, 20}, 113),

        CAPTURE_6144_2614_30FPS(6144, 2614, 30, new int[]{47, 20}, 270),
        CAPTURE_6144_2614_25FPS(6144, 2614, 25, new int[]{47, 20}, 271),
        CAPTURE_6144_2614_24FPS(6144, 2614, 24, new int[]{47, 20}, 272),

        CAPTURE_6016_2560_25FPS(6016, 2560, 25, new int[]{47, 20}, 114),
        CAPTURE_6016_2560_24FPS(6016, 2560, 24, new int[]{47, 20}, 115),

        CAPTURE_5472_2328_30FPS(5472, 2328, 30, new int[]{47, 20}, 106),
        CAPTURE_5472_2328_25FPS(5472, 2328, 25, new int[]{47, 20}, 105),
        CAPTURE_5472_2328_24FPS(5472, 2328, 24, new int[]{47, 20}, 104),

        CAPTURE_4096_1744P120(4096, 1744, 120, new int[]{47, 20}, 339),
        CAPTURE_4096_1744P100(4096, 1744, 100, new int[]{47, 20}, 340),
        CAPTURE_4096_1744P60(4096, 1744, 60, new int[]{47, 20}, 341),
        CAPTURE_4096_1744P50(4096, 1744, 50, new int[]{47, 20}, 342),
        CAPTURE_4096_1744P48(4096, 1744, 48, new int[]{47, 20}, 343),
        CAPTURE_4096_1744P30(4096, 1744, 30, new int[]{47, 20}, 344),
        CAPTURE_4096_1744P25(4096, 1744, 25, new int[]{47, 20}, 345),
        CAPTURE_4096_1744P24(4096, 1744, 24, new int[]{47, 20}, 346),

        /* 直播 */
        CAPTURE_720P_30FPS_LIVE_2_1(1920, 960, 30, new int[]{2, 1}, 2),
        CAPTURE_960P_30FPS_LIVE_2_1(2160, 1080, 30, new int[]{2, 1}, 277),
        CAPTURE_1080P_30FPS_LIVE_2_1(2560, 1280, 30, new int[]{2, 1}, 1),
        CAPTURE_1280P_30FPS_LIVE_2_1(3840, 1920, 30, new int[]{2, 1}, 0),
        CAPTURE_720P_30FPS_LIVE_16_9(1920, 1080, 30, new int[]{16, 9}, 29),
        /**
         * This entry repeats the size, frame rate, code and live flag of the entry above. As a
         * result, sizeValueOf(1920, 1080, 30, NORMAL, true) always returns
         * CAPTURE_720P_30FPS_LIVE_16_9, and nativeValueOf reaches this one only through a
         * predicate. The 1280P entry below stands in the same relation to the 1080P entry.
         */
        CAPTURE_960P_30FPS_LIVE_16_9(1920, 1080, 30, new int[]{16, 9}, 29),
        CAPTURE_1080P_30FPS_LIVE_16_9(2720, 1530, 30, new int[]{16, 9}, 39),
        CAPTURE_1280P_30FPS_LIVE_16_9(2720, 1530, 30, new int[]{16, 9}, 39),
        CAPTURE_1080P_30FPS_PREVIEW_TO_LIVE_16_9(1920, 1080, 30, new int[]{16, 9}, 29),
        CAPTURE_720P_30FPS_PREVIEW_TO_LIVE_16_9(1280, 720, 30, new int[]{16, 9}, 43),
        CAPTURE_1080P_30FPS_PREVIEW_TO_LIVE_9_16(1080, 1920, 30, new int[]{9, 16}, 64),
        CAPTURE_720P_30FPS_PREVIEW_TO_LIVE_9_16(720, 1280, 30, new int[]{9, 16}, 72),
        ;

        /**
         * This is the code nativeValueOf matches on. Codes are not unique across the enum, so the
         * value alone does not identify one constant.
         */
        public final int nativeValue;
        public final int width;
        public final int height;
        public final int fps;
        /**
         * The ratio is stored exactly as passed in each constant declaration and is not computed
         * from width and height. The comparator never reads this field.
         */
        public final int[] ratio;
        /**
         * The type is NORMAL unless the six-argument constructor supplied another value.
         */
        public final ResolutionType type;

        /**
         * Every constant except the PLUS entries uses this constructor. Note that nativeValue is
         * the last argument here even though it is the first field.
         */
        RecordResolution(int width, int height, int fps, int[] ratio, int nativeValue) {
            this.nativeValue = nativeValue;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.ratio = ratio;
            this.type = ResolutionType.NORMAL;
        }

        /**
         * The type argument is stored without any check, so passing null would leave a constant
         * that no sizeValueOf call can match.
         */
        RecordResolution(int width, int height, int fps, int[] ratio, int nativeValue, ResolutionType type) {
            this.nativeValue = nativeValue;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.ratio = ratio;
            this.type = type;
        }

        /**
         * The result comes from identity checks against the ten constants listed, and any constant
         * not in the list counts as non-live. A new live preset must be added here, or both
         * lookups will treat it as a recording preset.
         */
        public boolean isLive() {
            return this == RecordResolution.CAPTURE_720P_30FPS_LIVE_2_1
                    || this == RecordResolution.CAPTURE_960P_30FPS_LIVE_2_1
                    || this == RecordResolution.CAPTURE_1080P_30FPS_LIVE_2_1
                    || this == RecordResolution.CAPTURE_1280P_30FPS_LIVE_2_1
                    || this == RecordResolution.CAPTURE_720P_30FPS_LIVE_16_9
                    || this == RecordResolution.CAPTURE_960P_30FPS_LIVE_16_9
                    || this == RecordResolution.CAPTURE_1080P_30FPS_LIVE_16_9
                    || this == RecordResolution.CAPTURE_1280P_30FPS_LIVE_16_9
                    || this == RecordResolution.CAPTURE_720P_30FPS_PREVIEW_TO_LIVE_16_9
                    || this == RecordResolution.CAPTURE_720P_30FPS_PREVIEW_TO_LIVE_9_16;
        }

        /**
         * A null predicate accepts every constant. The predicate is evaluated before the code and
         * live checks, so it runs on each constant up to the first match and must cope with any
         * constant. The method returns the first constant in declaration order whose code and live
         * flag match and which the predicate accepts.
         */
        public static RecordResolution nativeValueOf(int nativeValue, boolean isLive, Predicate<RecordResolution> predicate) {
            for (RecordResolution e : values()) {
                boolean matchPredicate = predicate == null || predicate.test(e);
                if (e.nativeValue == nativeValue && isLive == e.isLive() && matchPredicate) {
                    return e;
                }
            }
            // This branch runs only when the scan finds nothing. Code 27 belongs to
            // CAPTURE_1920_1080_240FPS. When that entry is excluded, by the live flag or by the
            // predicate, this branch still returns the 200 fps entry (own code 26), ignoring both
            // isLive and the predicate. For example, nativeValueOf(27, true, null) finds no live
            // entry with code 27 and ends here.
            if (27 == nativeValue) {
                return CAPTURE_1920_1080_200FPS;
            }
            // Any other unmatched code gives null, so callers must check the result before using
            // it.
            return null;
        }

        /**
         * The match must be exact on all five of width, height, fps, type and live flag, and the
         * first match in declaration order wins. For example, sizeValueOf(5760, 2880, 30, PLUS,
         * false) gives CAPTURE_5760_2880_30FPS_PLUS, while NORMAL gives CAPTURE_5760_2880_30FPS.
         * Width and height are never swapped, so 1080x1920 and 1920x1080 are different presets.
         * Every constant has a non-null type, so a null type argument returns null.
         */
        public static RecordResolution sizeValueOf(int width, int height, int fps, ResolutionType type, boolean isLive) {
            for (RecordResolution e : RecordResolution.values()) {
                if (e.width == width && e.height == height && e.fps == fps && isLive == e.isLive()
                        && e.type == type) {
                    return e;
                }
            }
            return null;
        }

        /**
         * Presets are sorted into two groups: those whose measured ratio is below 2.3 come ahead
         * of those at or above it. Within each group, higher ratios come first; after that, wider
         * presets come first, and then lower frame rates. The resulting order runs 2:1, 16:9, 3:2,
         * 4:3, 1:1, 3:4, 9:16, 1:2, then 4:1, then the roughly 2.35 presets.
         */
        public static class RecordResolutionComparator implements Comparator<RecordResolution> {
            /**
             * A ratio exactly equal to 2.3 falls into the upper group, because the checks below
             * test for a result of zero or more.
             */
            private static final double DOME_RESOLUTION_RATIO = 2.3;

            @Override
            public int compare(RecordResolution o1, RecordResolution o2) {
                // This identity test also returns 0 when both arguments are null, before the
                // separate null checks run.
                if (o1 == o2) {
                    return 0;
                }
                // A null argument sorts ahead of any preset.
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                // The ratio is computed from width and height, not from the ratio field. Sizes
                // that reduce to the same fraction give identical doubles; for example, 3840/2160
                // and 2720/1530 are both 16/9, so such a pair falls through to the width test.
                double o1Ratio = (double) o1.width / o1.height;
                double o2Ratio = (double) o2.width / o2.height;
                if (o1Ratio != o2Ratio) {
                    int o1Compare = Double.compare(o1Ratio, DOME_RESOLUTION_RATIO);
                    int o2Compare = Double.compare(o2Ratio, DOME_RESOLUTION_RATIO);
                    // 一个低于阈值、一个不低于阈值时，低于阈值的排在前面
                    if ((o1Compare >= 0) != (o2Compare >= 0)) {
                        // Integer.compare works on the signs of the two threshold comparisons. For
                        // 3840x1920 (2.0) against 5760x1440 (4.0), the signs are -1 and 1, so the
                        // result is negative and the 2:1 preset sorts first.
                        return Integer.compare(o1Compare, o2Compare);
                    }
                    // The arguments are swapped so that the higher ratio sorts first. For o1 at
                    // 1920x1080 (about 1.78) and o2 at 4000x3000 (about 1.33),
                    // Double.compare(1.33, 1.78) is negative, so the 16:9 preset comes first.
                    return Double.compare(o2Ratio, o1Ratio);
                }
                if (o1.width != o2.width) {
                    // With equal ratios, the wider preset sorts first, for example 3840x2160 ahead
                    // of 1920x1080.
                    return Integer.compare(o2.width, o1.width);
                }
                // With the same size, the lower frame rate sorts first. The result is 0 when the
                // frame rates also match, as with a PLUS entry and its NORMAL twin or two live
                // presets of the same size. A TreeSet or TreeMap using this comparator therefore
                // keeps only one of each such pair.
                return Integer.compare(o1.fps, o2.fps);
            }
        }

}
