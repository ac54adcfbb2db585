/*
 * Holds seven nullable values (an id, an email, a name, an admin flag, a plan and two feature
 * flags) and converts them to and from kotlinx.serialization formats under snake_case keys.
 * Decoding reads element indices from the decoder, sets one bit in a mask per field that arrives,
 * and passes that mask to the constructor. The constructor keeps a field only when its bit is set.
 * Encoding writes each field that is non-null, or that the format asks to include as a default.
 * Companion.serializer() returns the single $serializer instance, and equals, hashCode and
 * toString use all seven fields.
 */
package app.lanrotro.phone.core;

import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class Features {
/**
 * Every field is nullable, and after construction a field whose key was absent and one decoded as
 * explicit null both read as null.
 */
public final Integer userId;
    public final String email;
    public final String name;
    public final Boolean isAdmin;
    public final String plan;
    public final Boolean piiMasking;
    public final Boolean followups;
    public static final Features.Companion Companion = new Features.Companion();

    // Each bit of seenMask marks a field that was present; absent fields stay null.
    public Features(int seenMask, Integer userId, String email, String name, Boolean isAdmin, String plan, Boolean piiMasking, Boolean followups) {
        super();
        // For example, a mask of 5 (bits 1 and 4) keeps userId and name and sets the other five
        // fields to null, even if non-null arguments were passed for them.
        if ((seenMask & 1) == 0) {
            this.userId = null;
        } else {
            this.userId = userId;
        }
        if ((seenMask & 2) == 0) {
            this.email = null;
        } else {
            this.email = email;
        }
        if ((seenMask & 4) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((seenMask & 8) == 0) {
            this.isAdmin = null;
        } else {
            this.isAdmin = isAdmin;
        }
        if ((seenMask & 0x10) == 0) {
            this.plan = null;
        } else {
            this.plan = plan;
        }
        if ((seenMask & 0x20) == 0) {
            this.piiMasking = null;
        } else {
            this.piiMasking = piiMasking;
        }
        if ((seenMask & 0x40) == 0) {
            this.followups = null;
        } else {
            this.followups = followups;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Features)) {
            return false;
        } else {
            // Intrinsics.areEqual treats two nulls as equal, so objects with the same fields
            // missing compare equal.
            Features features = (Features)other;
            if (!Intrinsics.areEqual(this.userId, features.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, features.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, features.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isAdmin, features.isAdmin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.plan, features.plan)) {
                return false;
            } else if (!Intrinsics.areEqual(this.piiMasking, features.piiMasking)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.followups, features.followups);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 between them, and a null
        // field adds 0. With only userId = 1 set, the result is 1 × 31^6 = 887503681, and with
        // every field null it is 0.
        Integer userIdValue = this.userId;
        int emptyHash = 0;
        int hash;
        if (userIdValue == null) {
            hash = 0;
        } else {
            hash = userIdValue.hashCode();
        }

        int result = hash * 31;
        String text = this.email;
        if (text == null) {
            hash = 0;
        } else {
            hash = text.hashCode();
        }

        result = (result + hash) * 31;
        String nameValue = this.name;
        if (nameValue == null) {
            hash = 0;
        } else {
            hash = nameValue.hashCode();
        }

        result = (result + hash) * 31;
        Boolean flag = this.isAdmin;
        if (flag == null) {
            hash = 0;
        } else {
            hash = flag.hashCode();
        }

        result = (result + hash) * 31;
        text = this.plan;
        if (text == null) {
            hash = 0;
        } else {
            hash = text.hashCode();
        }

        result = (result + hash) * 31;
        Boolean option = this.piiMasking;
        if (option == null) {
            hash = 0;
        } else {
            hash = option.hashCode();
        }

        result = (result + hash) * 31;
        option = this.followups;
        // emptyHash is still 0 here, so a null followups adds nothing to the result.
        hash = emptyHash;
        if (option != null) {
            hash = option.hashCode();
        }

        return result + hash;
    }

    @Override
    public final String toString() {
        // The labels use the serial key names, not the Java field names.
        return "Features(user_id=" + this.userId + ", email=" + this.email + ", name=" + this.name + ", is_admin=" + this.isAdmin
                + ", plan=" + this.plan + ", pii_masking=" + this.piiMasking + ", followups=" + this.followups + ")";
    }

/**
 * Serializer that is built once and shared through INSTANCE, with its descriptor created in the
 * static block below.
 */
public static final class $serializer implements GeneratedSerializer<Features> {
    public static final int $stable;
    public static final Features.$serializer INSTANCE = new Features.$serializer();
    private static final SerialDescriptor descriptor;

    static {
        $stable = 8;
        // The order of addElement calls fixes element indices 0 to 6, which deserialize, serialize
        // and childSerializers all rely on. Passing true marks each key as optional, so input may
        // leave any of them out.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("app.lanrotro.phone.core.Features", INSTANCE, 7);
        serialDesc.addElement("user_id", true);
        serialDesc.addElement("email", true);
        serialDesc.addElement("name", true);
        serialDesc.addElement("is_admin", true);
        serialDesc.addElement("plan", true);
        serialDesc.addElement("pii_masking", true);
        serialDesc.addElement("followups", true);
        descriptor = serialDesc;
    }

    private $serializer() {
    }

    @Override
    public final KSerializer<?>[] childSerializers() {
      // This order must match the descriptor's indices. The nullable wrappers let an explicit null
      // be decoded for any element.
      KSerializer[] serializers = new KSerializer[]{
         BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
         BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)
      };
      return serializers;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Features deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      SerialDescriptor desc = descriptor;
      // beginStructure and the endStructure call after the loop must be paired around all element
      // reads.
      CompositeDecoder input = decoder.beginStructure(desc);
      Integer userId = null;
      boolean reading = true;
      int seenMask = 0;
      String email = null;
      String name = null;
      Boolean isAdmin = null;
      String plan = null;
      Boolean piiMasking = null;
      Boolean followups = null;

      while(reading) {
         // decodeElementIndex returns -1 when the structure has no more elements, which ends the
         // loop. It may return indices in any order.
         int index = input.decodeElementIndex(desc);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            // The current value is passed as the previous one. If a key appears twice, the later
            // value wins and the mask bit is simply set again.
            userId = (Integer)input.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, userId);
            seenMask |= 1;
            break;
         case 1:
            email = (String)input.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, email);
            seenMask |= 2;
            break;
         case 2:
            name = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, name);
            seenMask |= 4;
            break;
         case 3:
            isAdmin = (Boolean)input.decodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, isAdmin);
            seenMask |= 8;
            break;
         case 4:
            plan = (String)input.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, plan);
            seenMask |= 16;
            break;
         case 5:
            piiMasking = (Boolean)input.decodeNullableSerializableElement(desc, 5, BooleanSerializer.INSTANCE, piiMasking);
            seenMask |= 32;
            break;
         case 6:
            followups = (Boolean)input.decodeNullableSerializableElement(desc, 6, BooleanSerializer.INSTANCE, followups);
            seenMask |= 64;
            break;
         default:
            // Any index outside 0 to 6 stops decoding with an exception rather than being skipped.
            throw new UnknownFieldException(index);
         }
      }

      input.endStructure(desc);
      // Example: input with only "email":"x" and "is_admin":null gives a mask of 2 | 8 = 10, so
      // email is "x" and the other six fields are null.
      return new Features(seenMask, userId, email, name, isAdmin, plan, piiMasking, followups);
   }

   @Override
   public final void serialize(Encoder encoder, Features value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      SerialDescriptor desc = descriptor;
      // Elements are written through this composite encoder and must be closed with endStructure
      // at the end.
      CompositeEncoder output = encoder.beginStructure(desc);
      // Null fields are skipped unless the encoder asks for defaults to be written.
      if (output.shouldEncodeElementDefault(desc, 0) || value.userId != null) {
         output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, value.userId);
      }

      if (output.shouldEncodeElementDefault(desc, 1) || value.email != null) {
         output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, value.email);
      }

      if (output.shouldEncodeElementDefault(desc, 2) || value.name != null) {
         output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, value.name);
      }

      if (output.shouldEncodeElementDefault(desc, 3) || value.isAdmin != null) {
         output.encodeNullableSerializableElement(desc, 3, BooleanSerializer.INSTANCE, value.isAdmin);
      }

      if (output.shouldEncodeElementDefault(desc, 4) || value.plan != null) {
         output.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, value.plan);
      }

      if (output.shouldEncodeElementDefault(desc, 5) || value.piiMasking != null) {
         output.encodeNullableSerializableElement(desc, 5, BooleanSerializer.INSTANCE, value.piiMasking);
      }

      if (output.shouldEncodeElementDefault(desc, 6) || value.followups != null) {
         output.encodeNullableSerializableElement(desc, 6, BooleanSerializer.INSTANCE, value.followups);
      }

      // Closes the structure opened by beginStructure, after all seven elements have been
      // considered.
      output.endStructure(desc);
   }

   @Override
   public KSerializer<?>[] typeParametersSerializers() {
      // Features has no type parameters, so no serializers are supplied for them.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }
}

/**
 * Gives callers access to the shared serializer without referring to the nested $serializer class.
 */
public static final class Companion {
   public final KSerializer<Features> serializer() {
      return Features.$serializer.INSTANCE;
   }
}
}
