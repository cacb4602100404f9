/*
 * Returns a default value for the caseId given at construction, and runs that branch again on
 * every call. The values are shared constants, fixed flags or nulls, new theme and animation
 * specs, random identifiers, or a serial descriptor. DestinationEntry uses cases 0 and 1 through
 * lazy.
 */
package app.navigation

import androidx.lifecycle.v0_2
import animation.RepeatMode
import animation.infiniteRepeatable
import animation.tween
import builders.EmojiMetadataHolder
import checks.throwIllegalArgument
import initializers.ViewModelInitializer
import material.BaseColors
import material.DefaultElevation
import material.DefaultIndication
import material.RippleConfig
import material.Shapes
import material.Typography
import material.lightColorScheme
import material.tokens.DefaultTextStyle
import material.tokens.TypographyTokens
import serial.SerialDescriptor
import serial.SerialDescriptorImpl
import serial.StructureKind
import serializers.ObjectSerializer
import units.Spacing
import viewmodel.InitializerFactoryBuilder
import java.util.UUID
import kotlin.random.Random

/**
 * Produces one of several default values, chosen by [caseId].
 */
class ValueFactory(@JvmField val caseId: Int) : () -> Any? {

    /**
     * The serializer is not read. This constructor fixes caseId 29, which lands in the else
     * branch.
     */
    constructor(serializer: ObjectSerializer) : this(29)

    override fun invoke(): Any? {
        return when (caseId) {
            // Each call returns a new v0_2.
            0 -> v0_2()
            1 -> {
                // Registers an initializer for EntryViewModel before building the factory.
                val builder = InitializerFactoryBuilder(2)
                builder.addInitializer(EntryViewModel::class, ViewModelInitializer(1))
                builder.build()
            }
            2 -> Unit
            3 -> Unit
            4 -> true
            5 -> null
            7 -> infiniteRepeatable(tween(600, 200), RepeatMode.Reverse)
            8 -> infiniteRepeatable(tween(1700, 200), RepeatMode.Restart)
            // Cases 9 and 19 give a new random UUID on every call, as a String here and as a UUID
            // in case 19.
            9 -> UUID.randomUUID().toString()
            10 -> null
            11 -> null
            12 -> BaseColors
            13 -> lightColorScheme()
            14 -> true
            15 -> true
            16 -> Spacing(48)
            17 -> false
            18 -> DefaultElevation
            19 -> UUID.randomUUID()
            20 -> DefaultIndication
            21 -> false
            22 -> Shapes()
            23 -> RippleConfig()
            24 -> throw NullPointerException()
            25 -> Spacing(0)
            26 -> DefaultTextStyle
            27 -> Typography(
                TypographyTokens.DisplayLarge,
                TypographyTokens.DisplayMedium,
                TypographyTokens.DisplaySmall,
                TypographyTokens.HeadlineLarge,
                TypographyTokens.HeadlineMedium,
                TypographyTokens.HeadlineSmall,
                TypographyTokens.TitleLarge,
                TypographyTokens.TitleMedium,
                TypographyTokens.TitleSmall,
                TypographyTokens.BodyLarge,
                TypographyTokens.BodyMedium,
                TypographyTokens.BodySmall,
                TypographyTokens.LabelLarge,
                TypographyTokens.LabelMedium,
                TypographyTokens.LabelSmall,
            )
            // nextInt(2147418112) yields 0 to 2147418111. Adding 65536 gives 65536 to 2147483647,
            // which is Int.MAX_VALUE, so the sum never overflows.
            28 -> Random.nextInt(2147418112) + 65536
            else -> {
                // Any id without its own branch ends here, such as 29 from the secondary
                // constructor.
                var descriptor: SerialDescriptorImpl? = null
                val kind = StructureKind.OBJECT
                val typeParameters = arrayOf<SerialDescriptor>()
                // With the name fixed to kotlin.Unit and the kind to OBJECT, neither check fails,
                // so the two throwing branches are not reached.
                if (!"kotlin.Unit".isBlank()) {
                    if (kind != StructureKind.CLASS) {
                        val builder = EmojiMetadataHolder()
                        builder.elementNames = ArrayList<Any?>()
                        HashSet<Any?>()
                        builder.elementDescriptors = ArrayList<Any?>()
                        builder.elementAnnotations = ArrayList<Any?>()
                        builder.elementOptionality = ArrayList<Any?>()
                        // The element count comes from the new, empty elementNames list, so the
                        // descriptor has zero elements and no type parameters.
                        descriptor = SerialDescriptorImpl(
                            "kotlin.Unit",
                            kind,
                            (builder.elementNames as ArrayList<*>).size,
                            typeParameters.toList(),
                            builder,
                        )
                    } else {
                        throwIllegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    throwIllegalArgument("Blank serial names are prohibited")
                }
                descriptor
            }
        }
    }
}
