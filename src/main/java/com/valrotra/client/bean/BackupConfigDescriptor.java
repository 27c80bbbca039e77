/*
 * Holds a backup configuration of six nullable attributes and converts it to and from a
 * string-keyed map. The static TYPE object describes this record to the attribute-type system. Its
 * coerce method turns a map into an instance through the map constructor, which coerces each entry
 * through the matching per-attribute type. toMap writes the same six keys that constructor reads,
 * and equals and hashCode compare those same six fields in the same order. The static fields
 * depend on textual initialization order: the TYPE_* constants must exist before TYPE builds its
 * attribute map, and DEFINITION_BUILDER must be assigned before DEFINITION is built.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Bean implementation for descriptor "BackupConfigDescriptor"
 */
@SuppressWarnings("all")
public class BackupConfigDescriptor implements Mappable {
	/**
	 * Serves both as the TYPE representation string and as the name given to the type definition.
	 */
	public final static String NAME = "BackupConfigDescriptor";

	/**
	 * Map keys shared by the map constructor, toMap and the TYPE attribute map, so renaming one
	 * changes all three consistently.
	 */
	public final static String ATTR_MAXNUMBEROFBACKUPS = "maxNumberOfBackups";
	public final static String ATTR_INCLUDEAUDITLOGS = "includeAuditLogs";
	public final static String ATTR_INCLUDEFILEATTACHMENTS = "includeFileAttachments";
	public final static String ATTR_INCLUDEARCHIVEDRECORDINGS = "includeArchivedRecordings";
	public final static String ATTR_INCLUDEAUDIOALERTS = "includeAudioAlerts";
	public final static String ATTR_BACKUPFOLDER = "backupFolder";

	/**
	 * Parsed once at class load; the map constructor uses each to coerce a raw map value before
	 * casting it to the field's wrapper type.
	 */
	public static final AttributeType TYPE_MAXNUMBEROFBACKUPS = AttributeTypes.parse("int");
	public static final AttributeType TYPE_INCLUDEAUDITLOGS = AttributeTypes.parse("boolean");
	public static final AttributeType TYPE_INCLUDEFILEATTACHMENTS = AttributeTypes.parse("boolean");
	public static final AttributeType TYPE_INCLUDEARCHIVEDRECORDINGS = AttributeTypes.parse("boolean");
	public static final AttributeType TYPE_INCLUDEAUDIOALERTS = AttributeTypes.parse("boolean");
	public static final AttributeType TYPE_BACKUPFOLDER = AttributeTypes.parse("string");

	/**
	 * Object-kind type descriptor for this record; it is created after the TYPE_* constants above,
	 * which its attribute map reads.
	 */
	public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType() {

		@Override
		public AttributeType.EnumType asEnum() {
			// Non-enum kinds answer null here instead of throwing, so callers must test isEnum or
			// the null result.
			return null;
		}

		@Override
		public AttributeType.CollectionType asCollection() {
			return null;
		}

		@Override
		public ObjectType asObject() {
			return this;
		}

		@Override
		public boolean isPrimitive() {
			return false;
		}

		@Override
		public boolean isEnum() {
			return false;
		}

		@Override
		public boolean isCollection() {
			return false;
		}

		@Override
		public boolean isObject() {
			return true;
		}

		@Override
		public RawType getRawType() {
			return RawType.OBJECT;
		}

		@Override
		public String getRepresentation() {
			return BackupConfigDescriptor.NAME;
		}

		@Override
		public Type getJavaType() {
			return BackupConfigDescriptor.class;
		}

		// Returns null for null and returns an existing instance as-is without copying it. A map
		// becomes a new instance, whose fields are coerced one by one; any other value throws
		// IllegalArgumentException naming the value.
		@Override
		public Object coerce(Object value) {
			if (value == null) {
				return null;
			} else if (value instanceof BackupConfigDescriptor) {
				return value;
			} else if (value instanceof Map<?, ?>) {
				// Unchecked cast; lookups use the ATTR_* string keys, so entries under other keys
				// are ignored.
				return new BackupConfigDescriptor((Map<String, Object>) value);
			} else {
				throw new IllegalArgumentException("Can't coerce " + value + " to " + BackupConfigDescriptor.class.getSimpleName());
			}
		}

		// Guava's builder rejects null values, so this initializer throws if it runs before the
		// TYPE_* constants are set; ImmutableMap also keeps this insertion order when iterated.
		private final Map<String, AttributeType> attributes = ImmutableMap.<String, AttributeType>builder()
					.put(ATTR_MAXNUMBEROFBACKUPS, TYPE_MAXNUMBEROFBACKUPS)
					.put(ATTR_INCLUDEAUDITLOGS, TYPE_INCLUDEAUDITLOGS)
					.put(ATTR_INCLUDEFILEATTACHMENTS, TYPE_INCLUDEFILEATTACHMENTS)
					.put(ATTR_INCLUDEARCHIVEDRECORDINGS, TYPE_INCLUDEARCHIVEDRECORDINGS)
					.put(ATTR_INCLUDEAUDIOALERTS, TYPE_INCLUDEAUDIOALERTS)
					.put(ATTR_BACKUPFOLDER, TYPE_BACKUPFOLDER)
					.build();

		@Override
		public Map<String, AttributeType> getAttributes() {
			return attributes;
		}


	};

	/**
	 * Left protected and non-final in content, so code in the same package or subclasses can see
	 * the builder that DEFINITION was built from.
	 */
	protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER;

	static {
		 // Only includeAudioAlerts and backupFolder are marked optional, and only
		 // includeAudioAlerts declares a non-empty default ("true"). These defaults are definition
		 // metadata: neither constructor nor any setter applies them.
		 DEFINITION_BUILDER = Definitions.typeBuilder()
					.withName(BackupConfigDescriptor.NAME)
					.withDescription("A description of backup configuration.")
					.withVersion("1.0")
					.withEnhances("")
					.addAttribute(Definitions.attributeBuilder()
						.withName("maxNumberOfBackups")
						.withDescription("Indicates maximum number of backups allowed.")
						.withType("int")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("").build())
					.addAttribute(Definitions.attributeBuilder()
						.withName("includeAuditLogs")
						.withDescription("Indicates either include or exclude audit logs from the system backup.")
						.withType("boolean")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("").build())
					.addAttribute(Definitions.attributeBuilder()
						.withName("includeFileAttachments")
						.withDescription("Indicates either include or exclude text message attachments from the system backup.")
						.withType("boolean")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("").build())
					.addAttribute(Definitions.attributeBuilder()
						.withName("includeArchivedRecordings")
						.withDescription("Indicates either include or exclude archived recordings from the system backup.")
						.withType("boolean")
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("").build())
					.addAttribute(Definitions.attributeBuilder()
						.withName("includeAudioAlerts")
						.withDescription("Indicates either include or exclude audio alerts from the system backup.")
						.withType("boolean")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("true")
						.withUnit("").build())
					.addAttribute(Definitions.attributeBuilder()
						.withName("backupFolder")
						.withDescription("Path to backup file in minio bucket.")
						.withType("string")
						.optional()
						.withMin("")
						.withMax("")
						.withDefaultValue("")
						.withUnit("").build());
	}

	/**
	 * Must stay below the static block, because static initializers run in textual order and
	 * DEFINITION_BUILDER would still be null above it.
	 */
	public final static TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

	/**
	 * Leaves every field null, which toMap then emits as null values.
	 */
	public BackupConfigDescriptor() {
		//default constructor
	}
	
	/**
	 * Shallow field copy; the fields hold immutable wrapper and String values, so sharing them is
	 * harmless. Passing null throws NullPointerException.
	 */
	public BackupConfigDescriptor(BackupConfigDescriptor other) {
		this._maxNumberOfBackups = other._maxNumberOfBackups;
		this._includeAuditLogs = other._includeAuditLogs;
		this._includeFileAttachments = other._includeFileAttachments;
		this._includeArchivedRecordings = other._includeArchivedRecordings;
		this._includeAudioAlerts = other._includeAudioAlerts;
		this._backupFolder = other._backupFolder;
	}

	/**
	 * A key absent from the map reaches coerce as null; a null map throws NullPointerException on
	 * the first get. The casts assume each coerce returns the matching wrapper type.
	 */
	public BackupConfigDescriptor(Map<String, Object> map) {
		this._maxNumberOfBackups = (Integer) TYPE_MAXNUMBEROFBACKUPS.coerce(map.get(ATTR_MAXNUMBEROFBACKUPS));
		this._includeAuditLogs = (Boolean) TYPE_INCLUDEAUDITLOGS.coerce(map.get(ATTR_INCLUDEAUDITLOGS));
		this._includeFileAttachments = (Boolean) TYPE_INCLUDEFILEATTACHMENTS.coerce(map.get(ATTR_INCLUDEFILEATTACHMENTS));
		this._includeArchivedRecordings = (Boolean) TYPE_INCLUDEARCHIVEDRECORDINGS.coerce(map.get(ATTR_INCLUDEARCHIVEDRECORDINGS));
		this._includeAudioAlerts = (Boolean) TYPE_INCLUDEAUDIOALERTS.coerce(map.get(ATTR_INCLUDEAUDIOALERTS));
		this._backupFolder = (String) TYPE_BACKUPFOLDER.coerce(map.get(ATTR_BACKUPFOLDER));
	}

	/**
	 * All fields are nullable wrappers, so null can mark an unset attribute rather than false or
	 * zero.
	 */
	private Integer _maxNumberOfBackups;
	private Boolean _includeAuditLogs;
	private Boolean _includeFileAttachments;
	private Boolean _includeArchivedRecordings;
	private Boolean _includeAudioAlerts;
	private String _backupFolder;

	public Integer getMaxNumberOfBackups() {
		return _maxNumberOfBackups;
	}

	/**
	 * Setters return this so calls can be chained; they do no validation, so null or negative
	 * counts are stored as given.
	 */
	public BackupConfigDescriptor setMaxNumberOfBackups(Integer _maxNumberOfBackups) {
		this._maxNumberOfBackups = _maxNumberOfBackups;
		return this;
	}

	public Boolean getIncludeAuditLogs() {
		return _includeAuditLogs;
	}

	public BackupConfigDescriptor setIncludeAuditLogs(Boolean _includeAuditLogs) {
		this._includeAuditLogs = _includeAuditLogs;
		return this;
	}

	public Boolean getIncludeFileAttachments() {
		return _includeFileAttachments;
	}

	public BackupConfigDescriptor setIncludeFileAttachments(Boolean _includeFileAttachments) {
		this._includeFileAttachments = _includeFileAttachments;
		return this;
	}

	public Boolean getIncludeArchivedRecordings() {
		return _includeArchivedRecordings;
	}

	public BackupConfigDescriptor setIncludeArchivedRecordings(Boolean _includeArchivedRecordings) {
		this._includeArchivedRecordings = _includeArchivedRecordings;
		return this;
	}

	public Boolean getIncludeAudioAlerts() {
		return _includeAudioAlerts;
	}

	public BackupConfigDescriptor setIncludeAudioAlerts(Boolean _includeAudioAlerts) {
		this._includeAudioAlerts = _includeAudioAlerts;
		return this;
	}

	public String getBackupFolder() {
		return _backupFolder;
	}

	public BackupConfigDescriptor setBackupFolder(String _backupFolder) {
		this._backupFolder = _backupFolder;
		return this;
	}


	/**
	 * Builds a fresh HashMap on every call, sized for the six entries, so callers may change it
	 * freely. Unset fields appear as keys with null values rather than being omitted.
	 */
	@Override
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>(6);
		map.put(ATTR_MAXNUMBEROFBACKUPS, this._maxNumberOfBackups);
		map.put(ATTR_INCLUDEAUDITLOGS, this._includeAuditLogs);
		map.put(ATTR_INCLUDEFILEATTACHMENTS, this._includeFileAttachments);
		map.put(ATTR_INCLUDEARCHIVEDRECORDINGS, this._includeArchivedRecordings);
		map.put(ATTR_INCLUDEAUDIOALERTS, this._includeAudioAlerts);
		map.put(ATTR_BACKUPFOLDER, this._backupFolder);

		return map;
	}

	/**
	 * Subclasses that add state can override this to refuse equality with plain instances, which
	 * keeps equals symmetric.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof BackupConfigDescriptor;
	}

	@Override
		public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof BackupConfigDescriptor)) return false;
		BackupConfigDescriptor other = (BackupConfigDescriptor) o;
		// Asks the other object, not this one, so a subclass with a stricter canEqual rejects the
		// comparison from either side.
		if (!other.canEqual(this)) return false;
		Integer this_maxNumberOfBackups = this._maxNumberOfBackups;
		Integer other_maxNumberOfBackups = other._maxNumberOfBackups;
		// Two nulls count as equal; a null and a non-null value do not, and Integer.equals
		// compares values rather than identity.
		if (this_maxNumberOfBackups == null ? other_maxNumberOfBackups != null : !this_maxNumberOfBackups.equals(other_maxNumberOfBackups)) return false;
		Boolean this_includeAuditLogs = this._includeAuditLogs;
		Boolean other_includeAuditLogs = other._includeAuditLogs;
		if (this_includeAuditLogs == null ? other_includeAuditLogs != null : !this_includeAuditLogs.equals(other_includeAuditLogs)) return false;
		Boolean this_includeFileAttachments = this._includeFileAttachments;
		Boolean other_includeFileAttachments = other._includeFileAttachments;
		if (this_includeFileAttachments == null ? other_includeFileAttachments != null : !this_includeFileAttachments.equals(other_includeFileAttachments)) return false;
		Boolean this_includeArchivedRecordings = this._includeArchivedRecordings;
		Boolean other_includeArchivedRecordings = other._includeArchivedRecordings;
		if (this_includeArchivedRecordings == null ? other_includeArchivedRecordings != null : !this_includeArchivedRecordings.equals(other_includeArchivedRecordings)) return false;
		Boolean this_includeAudioAlerts = this._includeAudioAlerts;
		Boolean other_includeAudioAlerts = other._includeAudioAlerts;
		if (this_includeAudioAlerts == null ? other_includeAudioAlerts != null : !this_includeAudioAlerts.equals(other_includeAudioAlerts)) return false;
		String this_backupFolder = this._backupFolder;
		String other_backupFolder = other._backupFolder;
		if (this_backupFolder == null ? other_backupFolder != null : !this_backupFolder.equals(other_backupFolder)) return false;

		return true;
	}

	/**
	 * Folds the fields in the same order as equals, multiplying by 59 and using 43 for null. For
	 * example, with every field null the steps run 102, 6061, 357642, 21100921, 1244954382. The
	 * sixth step, 1244954382*59+43, exceeds the int range and wraps silently to 437864549.
	 */
	@Override
		public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Integer __maxNumberOfBackups = this._maxNumberOfBackups;
		result = result * PRIME + (__maxNumberOfBackups == null ? 43 : __maxNumberOfBackups.hashCode());
		Boolean __includeAuditLogs = this._includeAuditLogs;
		result = result * PRIME + (__includeAuditLogs == null ? 43 : __includeAuditLogs.hashCode());
		Boolean __includeFileAttachments = this._includeFileAttachments;
		result = result * PRIME + (__includeFileAttachments == null ? 43 : __includeFileAttachments.hashCode());
		Boolean __includeArchivedRecordings = this._includeArchivedRecordings;
		result = result * PRIME + (__includeArchivedRecordings == null ? 43 : __includeArchivedRecordings.hashCode());
		Boolean __includeAudioAlerts = this._includeAudioAlerts;
		result = result * PRIME + (__includeAudioAlerts == null ? 43 : __includeAudioAlerts.hashCode());
		String __backupFolder = this._backupFolder;
		result = result * PRIME + (__backupFolder == null ? 43 : __backupFolder.hashCode());
		return result;
	}
		/**
		 * Overrides Object.toString even without the annotation; it prints the underscored field
		 * names, and null fields appear as "null".
		 */
		public String toString() {
			return "BackupConfigDescriptor(" + 
					"_maxNumberOfBackups=" + this._maxNumberOfBackups +
					", _includeAuditLogs=" + this._includeAuditLogs +
					", _includeFileAttachments=" + this._includeFileAttachments +
					", _includeArchivedRecordings=" + this._includeArchivedRecordings +
					", _includeAudioAlerts=" + this._includeAudioAlerts +
					", _backupFolder=" + this._backupFolder +
					")";
	}
}
