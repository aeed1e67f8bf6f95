/*
 * Converts SentryCrashModel to and from JSON by passing each field to an adapter obtained from the
 * Moshi instance at construction: one String adapter, one adapter per nested model type and a List
 * adapter for the exceptions. fromJson walks the object once, records which keys appeared and then
 * fills a default SentryCrashModel, so absent keys stay null. toJson writes all seven keys in the
 * order of options.
 */
package ir.dorravo.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SentryCrashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SentryCrashModel>() {
    /**
     * The position of each name is the branch number selectName returns in fromJson, so adding or
     * reordering keys here means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "release",
      "modules", "contexts", "tags", "extra", "sentry.interfaces.Exception")

    /**
     * This one instance reads and writes both message and release.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

    private val nullableModulesModelAdapter: JsonAdapter<ModulesModel?> =
        moshi.adapter(ModulesModel::class.java, emptySet(), "modules")

    private val nullableContextModelAdapter: JsonAdapter<ContextModel?> =
        moshi.adapter(ContextModel::class.java, emptySet(), "contexts")

    private val nullableTagsModelAdapter: JsonAdapter<TagsModel?> =
        moshi.adapter(TagsModel::class.java, emptySet(), "tags")

    private val nullableExtrasModelAdapter: JsonAdapter<ExtrasModel?> =
        moshi.adapter(ExtrasModel::class.java, emptySet(), "extra")

    /**
     * Types.newParameterizedType builds the List<ExceptionModel> type so Moshi returns a
     * collection adapter that applies an ExceptionModel adapter to each element.
     */
    private val nullableListOfExceptionModelAdapter: JsonAdapter<List<ExceptionModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
          ExceptionModel::class.java), emptySet(), "exception")

    override fun toString(): String = "GeneratedJsonAdapter(SentryCrashModel)"

    override fun fromJson(reader: JsonReader): SentryCrashModel {
        var message: String? = null
        var messageSet = false
        var release: String? = null
        var releaseSet = false
        var modules: ModulesModel? = null
        var modulesSet = false
        var contexts: ContextModel? = null
        var contextsSet = false
        var tags: TagsModel? = null
        var tagsSet = false
        var extra: ExtrasModel? = null
        var extraSet = false
        var exception: List<ExceptionModel>? = null
        var exceptionSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    messageSet = true
                }

                1 -> {
                    release = nullableStringAdapter.fromJson(reader)
                    releaseSet = true
                }

                2 -> {
                    modules = nullableModulesModelAdapter.fromJson(reader)
                    modulesSet = true
                }

                3 -> {
                    contexts = nullableContextModelAdapter.fromJson(reader)
                    contextsSet = true
                }

                4 -> {
                    tags = nullableTagsModelAdapter.fromJson(reader)
                    tagsSet = true
                }

                5 -> {
                    extra = nullableExtrasModelAdapter.fromJson(reader)
                    extraSet = true
                }

                6 -> {
                    // The whole array is read here; a JSON null gives a null list, not an empty
                    // one.
                    exception = nullableListOfExceptionModelAdapter.fromJson(reader)
                    exceptionSet = true
                }
            }
        }
        reader.endObject()
        val result = SentryCrashModel()
        // Each set flag decides between the read value and the default; since every default is
        // null, the flags matter only if a constructor default changes.
        return result.copy(
            message = if (messageSet) message else result.message,
            release = if (releaseSet) release else result.release,
            modules = if (modulesSet) modules else result.modules,
            contexts = if (contextsSet) contexts else result.contexts,
            tags = if (tagsSet) tags else result.tags,
            extra = if (extraSet) extra else result.extra,
            exception = if (exceptionSet) exception else result.exception,
        )
    }

    override fun toJson(writer: JsonWriter, value: SentryCrashModel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for null fields; whether those null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("release")
        nullableStringAdapter.toJson(writer, value.release)
        writer.name("modules")
        nullableModulesModelAdapter.toJson(writer, value.modules)
        writer.name("contexts")
        nullableContextModelAdapter.toJson(writer, value.contexts)
        writer.name("tags")
        nullableTagsModelAdapter.toJson(writer, value.tags)
        writer.name("extra")
        nullableExtrasModelAdapter.toJson(writer, value.extra)
        writer.name("sentry.interfaces.Exception")
        nullableListOfExceptionModelAdapter.toJson(writer, value.exception)
        writer.endObject()
    }
}
