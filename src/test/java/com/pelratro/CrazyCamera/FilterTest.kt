/*
 * Checks the filter chains from FilterUtil and the filter builders. Each GPUImage program runs
 * once under a GLES20 shadow that collects uniform uploads, and the uploads are compared as text.
 * Every chain is a contrast pass at 1.0 followed by the passes in chains, indexed by filter id.
 * Further tests cover the scale chosen per level, each program's default uniforms, and the SixEyes
 * direction accepting only 1 and 2.
 */
package com.pelratro.CrazyCamera

import com.pelratro.CrazyCamera.filters.FishFilter
import com.pelratro.CrazyCamera.filters.KigurumiFilter
import com.pelratro.CrazyCamera.filters.LongerFilter
import com.pelratro.CrazyCamera.filters.MouthFilter
import com.pelratro.CrazyCamera.filters.NoseFilter
import com.pelratro.CrazyCamera.filters.PentagonFilter
import com.pelratro.CrazyCamera.filters.SquareFilter
import com.pelratro.CrazyCamera.filters.TestPicFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageBulgesFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageKigurumiFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageMirrorFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImagePinchDistortionFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageSixEyesFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageStretchDistortionFilter
import com.pelratro.CrazyCamera.gpuFilters.GPUImageWaterFilter
import com.pelratro.CrazyCamera.utils.FilterUtil
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.FloatBuffer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingGLES20::class])
class FilterTest {

    /** Draws the program once at 320x240 and gives the uniforms it uploaded, by name. */
    private fun uniforms(program: GPUImageFilter, skipped: Set<String> = setOf("inputImageTexture", "aspectRatio")): String {
        // Clears the collected uploads so that only this program's uploads are compared.
        RecordingGLES20.clear()
        // init compiles the program and looks up the uniform locations. A 320x240 output gives
        // aspectRatio 240/320 = 0.75. onDraw runs the uniform sets that GPUImageFilter queues
        // until a draw.
        program.init()
        program.onOutputSizeChanged(320, 240)
        program.onDraw(1, FloatBuffer.allocate(8), FloatBuffer.allocate(8))
        // For example, GPUImageBulgeDistortionFilter becomes BulgeDistortion.
        val name = program.javaClass.simpleName.removePrefix("GPUImage").removeSuffix("Filter")
        // Keys are sorted so upload order does not matter. Each value is rounded to four decimals,
        // so 0.22399999 becomes Math.round(2239.9999) = 2240, then 0.224.
        return RecordingGLES20.uploads.filterKeys { it !in skipped }.toSortedMap().entries.joinToString(" ", "$name ") { (key, values) ->
            key + "=" + values.joinToString(",") { (Math.round(it * 10000) / 10000f).toString() }
        }
    }

    /**
     * Only a GPUImageFilterGroup has passes to list; any other filter fails the cast. The passes
     * are joined with " | ".
     */
    private fun chain(filter: GPUImageFilter) = (filter as GPUImageFilterGroup).filters.joinToString(" | ") { uniforms(it) }

    /**
     * Float interpolation prints 0f as 0.0, the same text the rounded upload gives.
     */
    private fun bulge(x: Float, y: Float, radius: Float, scale: Float) = "BulgeDistortion center=$x,$y radius=$radius scale=$scale"

    /**
     * Indexed by filter id 0 to 17. Id 11 is the single Kigurumi pass that PhotoTest picks, and id
     * 5 is the two Bulges passes at scale -0.04 that the Pentagon test reuses.
     */
    private val chains = listOf(
            listOf(bulge(0.125f, 0.125f, 0.38f, 0.14f), bulge(0.125f, 0.21f, 0.39f, -0.14f), bulge(0.875f, 0.125f, 0.38f, 0.14f), bulge(0.875f, 0.21f, 0.39f, -0.14f)),
            listOf("StretchDistortion center=0.51,0.51"),
            listOf("SixEyes offsetLocation=0.5"),
            listOf("Mirror direction=1.0"),
            listOf("Mirror direction=2.0"),
            listOf("Bulges center00=0.15,0.15 center01=0.15,0.85 center02=0.85,0.15 center03=0.85,0.85 center04=0.5,0.5 center05=0.0,0.0 " +
                    "radius00=0.25 radius01=0.25 radius02=0.25 radius03=0.25 radius04=0.25 radius05=-1.0 scale=-0.04",
                    "Bulges center00=0.15,0.5 center01=0.5,0.15 center02=0.5,0.85 center03=0.85,0.5 center04=0.0,0.0 center05=0.0,0.0 " +
                    "radius00=0.25 radius01=0.25 radius02=0.25 radius03=0.25 radius04=-1.0 radius05=-1.0 scale=-0.04"),
            listOf("Water normalizedPhase=0.7"),
            listOf("Swirl angle=0.2 center=0.3,0.6 radius=0.15", bulge(0.3f, 0.4f, 0.1f, 0.3f), "Swirl angle=0.2 center=0.7,0.6 radius=0.15", bulge(0.7f, 0.4f, 0.1f, 0.3f)),
            listOf(bulge(0.32f, 0.6f, 0.17f, 0.38f), bulge(0.68f, 0.4f, 0.17f, 0.38f)),
            listOf(bulge(0.5f, 0.5f, 0.5f, 0.4f)),
            listOf(bulge(0.5f, 0.3f, 0.31f, 0.24f), bulge(0.5f, 0.3f, 0.31f, 0.24f)),
            listOf("Kigurumi center=0.5,0.4 radius=0.35 scale=0.9"),
            listOf(bulge(0.25f, 0.5f, 0.46f, 0.224f), bulge(0.75f, 0.5f, 0.46f, 0.224f)),
            listOf(bulge(0.5f, 0.4f, 0.35f, 0.36f)),
            listOf(bulge(0.25f, 0.5f, 0.34f, -0.192f), bulge(0.75f, 0.5f, 0.34f, -0.192f)),
            listOf(bulge(0f, 0f, 0.5f, -0.12f), bulge(1f, 0f, 0.5f, -0.12f), bulge(0f, 1f, 0.5f, -0.12f), bulge(1f, 1f, 0.5f, -0.12f)),
            listOf(bulge(0.5f, 0.75f, 0.4f, 0.5f), bulge(0.2f, 0.8f, 0.3f, 0.4f), bulge(0.8f, 0.2f, 0.3f, 0.4f)),
            listOf(bulge(0.5f, 0.2f, 0.4f, 0.4f), bulge(0.5f, 0.25f, 0.5f, -0.25f)))

    /**
     * Every chain starts with a Contrast pass at contrast 1.0.
     */
    private fun expected(passes: List<String>) = (listOf("Contrast contrast=1.0") + passes).joinToString(" | ")

    @Test
    fun filterUtilBuildsEachIdsChainAndAlienForUnknownId() {
        // Each build also records its id, so getFilterId follows it. Id 20, which has no chain of
        // its own, builds chain 0 but still reports 20.
        for (id in 0..17) {
            assertEquals("id $id", expected(chains[id]), chain(FilterUtil.getFilter(id)))
            assertEquals(id, FilterUtil.getFilterId())
        }
        assertEquals(expected(chains[0]), chain(FilterUtil.getFilter(20)))
        assertEquals(20, FilterUtil.getFilterId())
    }

    @Test
    fun levelsZeroOneAndOtherGiveTheirScales() {
        // Each key lists the scales for levels 0, 1 and -3, so any level other than 0 or 1 takes
        // the third. For example, FishFilter gives 0.18, 0.24 and 0.3.
        val builders = mapOf<String, (Int) -> GPUImageFilter>(
                "0.18 0.24 0.3" to { FishFilter().getFilter(it) },
                "0.75 0.9 1.0" to { KigurumiFilter().getFilter(it) },
                "0.168 0.224 0.28" to { LongerFilter().getFilter(it) },
                "0.12 0.36 0.6" to { MouthFilter().getFilter(it) },
                "-0.144 -0.192 -0.24" to { NoseFilter().getFilter(it) },
                "-0.04 -0.12 -0.2" to { SquareFilter().getFilter(it) })
        for ((scales, build) in builders) {
            // filters[1] is the first pass after contrast. Its sorted keys end with scale, so
            // substringAfter leaves only the scale's value.
            assertEquals(scales, listOf(0, 1, -3).joinToString(" ") { uniforms((build(it) as GPUImageFilterGroup).filters[1]).substringAfter("scale=") })
        }
        // Both Pentagon passes share one scale. Level 0 and the no-argument call give -0.04, level
        // 1 gives -0.12, and level 7 falls to the third value, -0.2.
        val pentagon = chains[5].map { it.replace("-0.04", "SCALE") }
        assertEquals(expected(pentagon).replace("SCALE", "-0.04"), chain(PentagonFilter().getFilter(0)))
        assertEquals(expected(pentagon).replace("SCALE", "-0.12"), chain(PentagonFilter().getFilter(1)))
        assertEquals(expected(pentagon).replace("SCALE", "-0.2"), chain(PentagonFilter().getFilter(7)))
        assertEquals(expected(pentagon).replace("SCALE", "-0.04"), chain(PentagonFilter().getFilter()))
        // TestPicFilter at level 1 is two pinch passes at the same center with different radius
        // and scale.
        assertEquals(expected(listOf("PinchDistortion center=0.5,0.2 radius=0.7 scale=0.224", "PinchDistortion center=0.5,0.2 radius=0.4 scale=-0.7")),
                chain(TestPicFilter().getFilter(1)))
    }

    @Test
    fun eachProgramUploadsToTheUniformsItsShaderReads() {
        // Only the texture is skipped here, so programs with an aspect ratio show 0.75. The other
        // values are each program's defaults, such as the Kigurumi constructor's center 0.5,0.5,
        // radius 0.25 and scale 0.0, while GPUImageMirrorFilter(3) uploads its direction as 3.0.
        val all = setOf("inputImageTexture")
        assertEquals("Bulges aspectRatio=0.75 center00=0.15,0.15 center01=0.15,0.85 center02=0.85,0.15 center03=0.85,0.85 center04=0.5,0.15 center05=0.5,0.85 " +
                "radius00=0.25 radius01=0.25 radius02=0.25 radius03=0.25 radius04=0.25 radius05=0.25 scale=0.5", uniforms(GPUImageBulgesFilter(), all))
        assertEquals("Mirror direction=3.0", uniforms(GPUImageMirrorFilter(3), all))
        assertEquals("PinchDistortion aspectRatio=0.75 center=0.5,0.5 radius=0.25 scale=0.5", uniforms(GPUImagePinchDistortionFilter(), all))
        assertEquals("SixEyes offsetLocation=0.5", uniforms(GPUImageSixEyesFilter(), all))
        assertEquals("StretchDistortion center=0.5,0.5", uniforms(GPUImageStretchDistortionFilter(), all))
        assertEquals("Water normalizedPhase=0.7", uniforms(GPUImageWaterFilter(), all))
        assertEquals("Kigurumi aspectRatio=0.75 center=0.5,0.5 radius=0.25 scale=0.0", uniforms(GPUImageKigurumiFilter(), all))
    }

    @Test
    fun sixEyesDirectionIsHorizontalOrVertical() {
        // Building with direction 3 and initializing throws, and so does setDirection(3);
        // directions 2 and 1 are accepted.
        assertThrows(IllegalArgumentException::class.java) { GPUImageSixEyesFilter(3, 0.5f).init() }
        val filter = GPUImageSixEyesFilter()
        assertThrows(IllegalArgumentException::class.java) { filter.setDirection(3) }
        filter.setDirection(2)
        filter.setDirection(1)
    }
}
