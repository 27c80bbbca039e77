/*
 * Holds one background-job status record as a mutable bean with five String fields: job id,
 * request name, status, error description and file data id. It also describes that record to the
 * capability layer in two ways. TYPE is an object AttributeType whose coerce turns a Map into an
 * instance. DEFINITION is a TypeDefinition built once, at class load, from DEFINITION_BUILDER.
 * Values come in through the Map constructor, which runs each entry through its TYPE_* coerce, or
 * through the chained setters. toMap sends them back out under the same ATTR_* keys.
 */
package com.valrotra.client.bean;

import com.google.common.collect.ImmutableMap;
import com.valrotra.capability.definition.AttributeType;
import com.valrotra.capability.definition.AttributeTypes;
import com.valrotra.capability.definition.Definitions;
import com.valrotra.capability.definition.TypeDefinition;
import com.valrotra.client.Mappable;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JobStatusDescriptor implements Mappable {
   
   public static final String NAME = "JobStatusDescriptor";
   
   /**
    * These six values are listed three times: in the enumOf list of TYPE_JOBSTATUS, in the
    * withType string and in the addEnumValue calls of DEFINITION_BUILDER. Adding or renaming a
    * status means changing all three.
    */
   public static final String JOBSTATUS_RUNNING = "RUNNING";
   public static final String JOBSTATUS_EXECUTE_COMPLETED = "EXECUTE_COMPLETED";
   public static final String JOBSTATUS_CONFIGURATION_FAILED = "CONFIGURATION_FAILED";
   public static final String JOBSTATUS_EXECUTE_FAILED = "EXECUTE_FAILED";
   public static final String JOBSTATUS_POST_EXECUTE_COMPLETED = "POST_EXECUTE_COMPLETED";
   public static final String JOBSTATUS_POST_EXECUTE_FAILED = "POST_EXECUTE_FAILED";
   
   public static final String ATTR_JOBID = "jobId";
   /**
    * Every TYPE_* field is declared above TYPE because static fields initialise in textual order.
    * If one came later, TYPE would put a null value into ImmutableMap.builder, and build() rejects
    * null values.
    */
   public static final AttributeType TYPE_JOBID = AttributeTypes.parse("string");
   public static final String ATTR_JOBREQUESTNAME = "jobRequestName";
   public static final AttributeType TYPE_JOBREQUESTNAME = AttributeTypes.parse("string");
   public static final String ATTR_JOBSTATUS = "jobStatus";
   /**
    * The order of this list matches the order of the addEnumValue calls and of the withType string
    * below.
    */
   public static final AttributeType TYPE_JOBSTATUS = AttributeTypes.enumOf(Arrays.asList(new String[] { JOBSTATUS_RUNNING, JOBSTATUS_EXECUTE_COMPLETED, JOBSTATUS_CONFIGURATION_FAILED, JOBSTATUS_EXECUTE_FAILED, JOBSTATUS_POST_EXECUTE_COMPLETED, JOBSTATUS_POST_EXECUTE_FAILED }));
   public static final String ATTR_ERRORDESCRIPTION = "errorDescription";
   public static final AttributeType TYPE_ERRORDESCRIPTION = AttributeTypes.parse("string");
   public static final String ATTR_FILEDATAID = "fileDataId";
   public static final AttributeType TYPE_FILEDATAID = AttributeTypes.parse("string");
   
   /**
    * Only asObject returns a non-null view; asCollection and asEnum return null. Code that handles
    * AttributeType in general must check isObject, isEnum or isCollection before calling the
    * matching asX method.
    */
   public static final AttributeType.ObjectType TYPE = 
      new AttributeType.ObjectType() {
         // An ImmutableMap keeps the insertion order shown and throws
         // UnsupportedOperationException on any put. getAttributes can therefore hand out this
         // single instance to every caller.
         private final Map<String, AttributeType> attributes = 
            ImmutableMap
               .<String,AttributeType>builder()
               .put(ATTR_JOBID, TYPE_JOBID)
               .put(ATTR_JOBREQUESTNAME, TYPE_JOBREQUESTNAME)
               .put(ATTR_JOBSTATUS, TYPE_JOBSTATUS)
               .put(ATTR_ERRORDESCRIPTION, TYPE_ERRORDESCRIPTION)
               .put(ATTR_FILEDATAID, TYPE_FILEDATAID)
               .build();

         @Override
         public CollectionType asCollection() {
            return null;
         }

         @Override
         public EnumType asEnum() {
            return null;
         }

         @Override
         public ObjectType asObject() {
            return this;
         }

         @Override
         public Object coerce(Object val) {
            if(val == null) return null;
            if(val instanceof JobStatusDescriptor) return val;
            if(val instanceof Map) return new JobStatusDescriptor((Map<String,Object>)val);
            throw new IllegalArgumentException("Can't coerce " + val + " to JobStatusDescriptor");
         }

         @Override
         public Map<String, AttributeType> getAttributes() {
            return attributes;
         }

         @Override
         public Type getJavaType() {
            return JobStatusDescriptor.class;
         }

         @Override
         public com.valrotra.capability.definition.AttributeType.RawType getRawType() {
            return RawType.OBJECT;
         }

         @Override
         public String getRepresentation() {
            return "JobStatusDescriptor";
         }

         @Override
         public boolean isCollection() {
            return false;
         }

         @Override
         public boolean isEnum() {
            return false;
         }

         @Override
         public boolean isObject() {
            return true;
         }

         @Override
         public boolean isPrimitive() {
            return false;
         }
         
      };
   
   /**
    * min, max, default value and unit are all given as empty strings. Only errorDescription and
    * fileDataId call optional(); the other three attributes do not.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER = 
      Definitions
         .typeBuilder()
         .withName(NAME)
         .withDescription("Describes a job status which is normally emitted as part of an event after a background job is completed.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_JOBID)
               .withDescription("The background job id")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_JOBREQUESTNAME)
               .withDescription("The original request name that created the job.  i.e. &#x27;datamgr:BackupData&#x27;, &#x27;datamgr:RestoreData&#x27;, &#x27;datamgr:BulkImportFromActiveDirectory&#x27;, &#x27;datamgr:InvalidateLicense&#x27;, etc.")
               .withType("string")
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_JOBSTATUS)
               .withDescription("The job status for the DataBackup request")
               .withType("enum<RUNNING,EXECUTE_COMPLETED,CONFIGURATION_FAILED,EXECUTE_FAILED,POST_EXECUTE_COMPLETED,POST_EXECUTE_FAILED>")
               .addEnumValue(JOBSTATUS_RUNNING)
               .addEnumValue(JOBSTATUS_EXECUTE_COMPLETED)
               .addEnumValue(JOBSTATUS_CONFIGURATION_FAILED)
               .addEnumValue(JOBSTATUS_EXECUTE_FAILED)
               .addEnumValue(JOBSTATUS_POST_EXECUTE_COMPLETED)
               .addEnumValue(JOBSTATUS_POST_EXECUTE_FAILED)
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_ERRORDESCRIPTION)
               .withDescription("An error description if the job failed")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         .addAttribute(
            Definitions
               .attributeBuilder()
               .withName(ATTR_FILEDATAID)
               .withDescription("An id of a new file created by the job if status is EXECUTE_COMPLETED or POST_EXECUTE_COMPLETED and the request involves in generating a file such as &#x27;datamgr:BackupData&#x27;. ")
               .withType("string")
               .optional()
               .withMin("")
               .withMax("")
               .withDefaultValue("")
               .withUnit("")
               .build()
         )
         ;
   /**
    * DEFINITION must stay below DEFINITION_BUILDER. Otherwise the builder field would still be
    * null when build() runs during class initialisation, and a NullPointerException would be
    * thrown.
    */
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();
   
   private String _jobId;
   private String _jobRequestName;
   private String _jobStatus;
   private String _errorDescription;
   private String _fileDataId;
   
   
   /**
    * Leaves every field null until setters or the other constructors fill them.
    */
   public JobStatusDescriptor() {
   }

   /**
    * Copies the five references field by field. Strings are immutable, so the copy can then change
    * independently. A null argument throws NullPointerException.
    */
   public JobStatusDescriptor(JobStatusDescriptor copy) {
      _jobId = copy._jobId;
      _jobRequestName = copy._jobRequestName;
      _jobStatus = copy._jobStatus;
      _errorDescription = copy._errorDescription;
      _fileDataId = copy._fileDataId;
   }

   /**
    * A missing key yields null from map.get, and that null is handed to the attribute's coerce.
    * Each result is cast to String, so a coerce that returned another type would raise
    * ClassCastException here. A null map throws NullPointerException.
    */
   public JobStatusDescriptor(Map<String,Object> map) {
      _jobId = (String)TYPE_JOBID.coerce(map.get(ATTR_JOBID));
      _jobRequestName = (String)TYPE_JOBREQUESTNAME.coerce(map.get(ATTR_JOBREQUESTNAME));
      _jobStatus = (String)TYPE_JOBSTATUS.coerce(map.get(ATTR_JOBSTATUS));
      _errorDescription = (String)TYPE_ERRORDESCRIPTION.coerce(map.get(ATTR_ERRORDESCRIPTION));
      _fileDataId = (String)TYPE_FILEDATAID.coerce(map.get(ATTR_FILEDATAID));
      
   }
   
   /**
    * equals asks the other object's canEqual, so a subclass that overrides this can refuse
    * equality with a plain JobStatusDescriptor from both sides.
    */
   protected boolean canEqual(Object other) {
      return other instanceof JobStatusDescriptor;
   }
   public boolean equals(Object o) {
      if (o == this)
         return true;
      if (!(o instanceof JobStatusDescriptor))
         return false;
      
      JobStatusDescriptor other = (JobStatusDescriptor)o;
      // This check runs after the instanceof test, so equality stays symmetric when a subclass
      // narrows canEqual.
      if (!other.canEqual(this))
         return false;
      
      String this_jobId = this._jobId;
      String other_jobId = other._jobId;

      // Two nulls count as equal; a null and a non-null value do not. The same pattern repeats for
      // each of the remaining fields.
      if (this_jobId == null ? other_jobId != null : !this_jobId.equals(other_jobId))
         return false;

      String this_jobRequestName = this._jobRequestName;
      String other_jobRequestName = other._jobRequestName;

      if (this_jobRequestName == null ? other_jobRequestName != null : !this_jobRequestName.equals(other_jobRequestName))
         return false;

      String this_jobStatus = this._jobStatus;
      String other_jobStatus = other._jobStatus;

      if (this_jobStatus == null ? other_jobStatus != null : !this_jobStatus.equals(other_jobStatus))
         return false;

      String this_errorDescription = this._errorDescription;
      String other_errorDescription = other._errorDescription;

      if (this_errorDescription == null ? other_errorDescription != null : !this_errorDescription.equals(other_errorDescription)) {
         return false;
      }
      
      String this_fileDataId = this._fileDataId;
      String other_fileDataId = other._fileDataId;

      if (this_fileDataId == null ? other_fileDataId != null : !this_fileDataId.equals(other_fileDataId)) {
         return false;
      }
      return true;
   }

   public String getErrorDescription() {
      return this._errorDescription;
   }
   
   public String getFileDataId() {
      return this._fileDataId;
   }

   public String getJobId() {
      return this._jobId;
   }

   public String getJobRequestName() {
      return this._jobRequestName;
   }

   public String getJobStatus() {
      return this._jobStatus;
   }

   /**
    * Folds the five fields in declaration order, as result = result * 59 + fieldHash, and uses 43
    * for a null field. With every field null, the result goes 102, 6061, 357642, 21100921, then
    * 1244954382. Fields used here must match the fields compared in equals.
    */
   public int hashCode() {
      int PRIME = 59;
      int result = 1;
      String $_jobId = this._jobId;

      // int multiplication wraps silently on overflow, which is acceptable for a hash.
      result = result * PRIME + ($_jobId == null ? 43 : $_jobId.hashCode());

      String $_jobRequestName = this._jobRequestName;

      result = result * PRIME + ($_jobRequestName == null ? 43 : $_jobRequestName.hashCode());

      String $_jobStatus = this._jobStatus;

      result = result * PRIME + ($_jobStatus == null ? 43 : $_jobStatus.hashCode());

      String $_errorDescription = this._errorDescription;

      result = result * PRIME + ($_errorDescription == null ? 43 : $_errorDescription.hashCode());

      String $_fileDataId = this._fileDataId;

      result = result * PRIME + ($_fileDataId == null ? 43 : $_fileDataId.hashCode());

      return result;
   }
   
   /**
    * Each setter stores its value without checks and returns this, so calls can be chained.
    * setJobStatus accepts any string; only the Map constructor sends a status through
    * TYPE_JOBSTATUS.coerce.
    */
   public JobStatusDescriptor setErrorDescription(String _errorDescription) {
      this._errorDescription = _errorDescription;
      return this;
   }
   
   public JobStatusDescriptor setFileDataId(String _fileDataId) {
      this._fileDataId = _fileDataId;
      return this;
   }

   public JobStatusDescriptor setJobId(String _jobId) {
      this._jobId = _jobId;
      return this;
   }

   public JobStatusDescriptor setJobRequestName(String _jobRequestName) {
      this._jobRequestName = _jobRequestName;
      return this;
   }

   public JobStatusDescriptor setJobStatus(String _jobStatus) {
      this._jobStatus = _jobStatus;
      return this;
   }

   /**
    * Always writes all five keys, including null values, which HashMap allows. A capacity of 5
    * gives an 8-slot table with a threshold of 6, so the puts cause no resize. The keys are the
    * ATTR_* names the Map constructor reads, so a map produced here can be fed back in.
    */
   public Map<String,Object> toMap() {
      Map<String,Object> map = new HashMap<String,Object>(5);
      map.put(ATTR_JOBID, _jobId);
      map.put(ATTR_JOBREQUESTNAME, _jobRequestName);
      map.put(ATTR_JOBSTATUS, _jobStatus);
      map.put(ATTR_ERRORDESCRIPTION, _errorDescription);
      map.put(ATTR_FILEDATAID, _fileDataId);
      return map;
   }

   /**
    * Prints the internal field names with their leading underscore; an unset field appears as
    * null.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("JobStatusDescriptor");
      sb.append("(_jobId=").append(this._jobId);
      sb.append(", _jobRequestName=").append(this._jobRequestName);
      sb.append(", _jobStatus=").append(this._jobStatus);
      sb.append(", _errorDescription=").append(this._errorDescription);
      sb.append(", _fileDataId=").append(this._fileDataId);
      sb.append(")");
      return sb.toString();
   }
}
