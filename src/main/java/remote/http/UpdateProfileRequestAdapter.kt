/*
 * Writes and reads UpdateProfileRequestDto for the app's Gson: the profile update sends only the
 * fields it changes, so a null email or language is left out of the JSON rather than written as
 * null, and reading accepts either field missing.
 */
package remote.http

import com.alsario.phone.data.remote.dto.UpdateProfileRequestDto
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UpdateProfileRequestAdapter : TypeAdapter<UpdateProfileRequestDto>() {
    /** Writes the non-null fields under their JSON names. */
    override fun write(out: JsonWriter, value: UpdateProfileRequestDto?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginObject()
        value.email?.let { out.name("email").value(it) }
        value.language?.let { out.name("language").value(it) }
        out.endObject()
    }

    /** Reads email and language, skipping any other field. */
    override fun read(reader: JsonReader): UpdateProfileRequestDto? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        var email: String? = null
        var language: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "email" -> email = if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else reader.nextString()
                "language" -> language = if (reader.peek() == JsonToken.NULL) null.also { reader.nextNull() } else reader.nextString()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return UpdateProfileRequestDto(email, language)
    }
}
