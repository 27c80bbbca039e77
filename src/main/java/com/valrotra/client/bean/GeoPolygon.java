/*
 * Holds a polygon as a list of points and describes it in two ways: TYPE, an object attribute type
 * whose coerce builds an instance from a Map, and DEFINITION, which declares points as an optional
 * list of GpsLocation with a minimum of 3. Values come in through the Map constructor or setPoints
 * and go out through getPoints or toMap under the single key ATTR_POINTS, so toMap output can be
 * passed back to the Map constructor.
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
import java.util.List;
import java.util.Map;

public class GeoPolygon implements Mappable
{
   public static final String ATTR_POINTS = "points";

   public static final String NAME            = "GeoPolygon";
   /**
    * Parsed from the same type text that DEFINITION declares for points.
    */
   public static final AttributeType TYPE_POINTS = AttributeTypes.parse("list<GpsLocation>");
   /**
    * Its attribute map is immutable and holds only the points entry.
    */
   public static final AttributeType.ObjectType TYPE = new AttributeType.ObjectType()
   {
      private final Map<String, AttributeType> attributes =
      (
            ImmutableMap.<String, AttributeType>builder()
            .put(ATTR_POINTS, TYPE_POINTS)
            .build()
      );

      @Override
      public String getRepresentation()
      {
         return NAME;
      }

      @Override
      public Type getJavaType()
      {
         return GeoPolygon.class;
      }

      // Null stays null, and an instance is returned unchanged rather than copied. A Map becomes a
      // new GeoPolygon through the Map constructor after an unchecked cast to String keys, and any
      // other value throws IllegalArgumentException.
      @SuppressWarnings("unchecked")
      @Override
      public Object coerce(Object o)
      {
         if(o == null)
         {
            return null;
         }
         if(o instanceof GeoPolygon)
         {
            return o;
         }
         if(o instanceof Map)
         {
            return new GeoPolygon((Map<String,Object>)o);
         }
         throw new IllegalArgumentException("Can't coerce " + o + " to " + NAME);
      }

      @Override
      public RawType getRawType()
      {
         return RawType.OBJECT;
      }

      @Override
      public boolean isPrimitive()
      {
         return false;
      }

      @Override
      public boolean isCollection()
      {
         return false;
      }

      @Override
      public boolean isEnum()
      {
         return false;
      }

      @Override
      public boolean isObject()
      {
         return true;
      }

      @Override
      public ObjectType asObject()
      {
         return this;
      }

      @Override
      public EnumType asEnum()
      {
         return null;
      }

      @Override
      public CollectionType asCollection()
      {
         return null;
      }

      @Override
      public Map<String, AttributeType> getAttributes()
      {
         return attributes;
      }
   };

   /**
    * A standalone type that enhances no parent. The minimum of 3 on points is declared here only;
    * this class never counts the points, so setPoints accepts an empty list.
    */
   protected static final Definitions.TypeDefinitionBuilder DEFINITION_BUILDER =
         Definitions.typeBuilder()
         .withName(NAME)
         .withDescription("A geofence polygon is a list of geo points.")
         .withVersion("1.0")
         .withEnhances("")
         .addAttribute(Definitions.attributeBuilder()
            .withName(ATTR_POINTS)
            .withDescription("A list of points that describes the polygon.")
            .withType("list<GpsLocation>")
            .optional()
            .withMin("3")
            .withMax("")
            .withDefaultValue("")
            .withUnit("")
            .build()
         );
   public static final TypeDefinition DEFINITION = DEFINITION_BUILDER.build();

   @SuppressWarnings({ "rawtypes", "unchecked" })
   public GeoPolygon()
   {
   }

   /**
    * Shares the point list with the source rather than copying it, so a change to the list made
    * through one object is visible through the other.
    */
   public GeoPolygon(GeoPolygon bean)
   {
      this._points = bean._points;
   }

   /**
    * The coerce result is stored through a raw, unchecked List cast, so the element type is
    * whatever TYPE_POINTS produces; a missing key passes null to coerce.
    */
   @SuppressWarnings({ "rawtypes", "unchecked", "null" })
   public GeoPolygon(Map<String, Object> map)
   {
      this._points = (List)TYPE_POINTS.coerce(map.get(ATTR_POINTS));
   }

   private List <Map<String, Object>>             _points;

   protected boolean canEqual(Object other) {
      return other instanceof GeoPolygon;
   }

   @Override
   public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof GeoPolygon)) return false;
      final GeoPolygon other = (GeoPolygon) o;
      if (!other.canEqual((Object) this)) return false;
      final Object this$_points = this._points;
      final Object other$_points = other._points;
      if (this$_points == null ? other$_points != null : !this$_points.equals(other$_points)) return false;
      return true;
   }

   /**
    * Starts from 1 and adds the list's hash, or 43 for null, so a null point list hashes to 1 * 59
    * + 43 = 102.
    */
   @Override
   public int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $_points = this._points;
      result = result * PRIME + ($_points == null ? 43 : $_points.hashCode());
      return result;
   }

   @Override
   public String toString() {
      return "GeoPolygon(_points=" + this._points + ")";
   }

   public List<Map<String, Object>> getPoints() {
      return this._points;
   }

   public GeoPolygon setPoints(List<Map<String, Object>> points) {
      this._points = points;
      return this;
   }
   
   /**
    * Returns a new map holding exactly one entry, whose value may be null; the list itself is put
    * by reference, not copied.
    */
   @Override
   public Map<String, Object> toMap() {

      Map<String, Object> map = new HashMap<>(1);
      map.put(ATTR_POINTS, this._points);
      return map;
   }
   
}
