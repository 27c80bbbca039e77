/*
 * Builds each model as a java.lang.reflect.Proxy over its own BaseModel. The proxy implements the
 * model interface plus the capability interfaces that are either found from base:caps or given by
 * the caller. Every call on the proxy runs the static invoke, which handles Object methods first,
 * then the three annotations, and forwards anything else to the BaseModel.
 */
package com.valrotra.client.model;

import com.google.common.base.Function;
import com.valrotra.client.ClientEvent;
import com.valrotra.client.IrisClient;
import com.valrotra.client.Types;
import com.valrotra.client.annotation.Command;
import com.valrotra.client.annotation.GetAttribute;
import com.valrotra.client.annotation.SetAttribute;
import com.valrotra.client.capability.Capability;
import com.valrotra.client.event.Futures;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds models as proxies over a BaseModel: a @GetAttribute method reads the attribute, a
 * @SetAttribute method sets it locally (commit() sends it), a @Command method sends the command to
 * the model's address and wraps the reply in the response type that the method returns. The
 * capabilities come from the namespaces in base:caps, through Types.
 */
public class ProxyModelFactory implements ModelFactory {
   private final IrisClient client;

   public ProxyModelFactory(IrisClient client) {
      this.client = client;
   }

   @Override
   public <M extends Model> M create(Map<String, Object> attributes, Class<M> modelClass) {
      return create(attributes, modelClass, capabilitiesOf(attributes));
   }

   @Override
   public <M extends Model> M create(Map<String, Object> attributes, Class<M> modelClass, Collection<Class<? extends Capability>> capabilities) {
      return modelClass.cast(proxy(attributes, modelClass, capabilities));
   }

   @Override
   public Model create(Map<String, Object> attributes, Collection<Class<? extends Capability>> capabilities) {
      return proxy(attributes, Model.class, capabilities);
   }

   private Model proxy(Map<String, Object> attributes, Class<? extends Model> modelClass, Collection<Class<? extends Capability>> capabilities) {
      // A LinkedHashSet keeps modelClass first and drops a capability that is repeated or already
      // named, since Proxy rejects an interface listed twice.
      Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
      interfaces.add(modelClass);
      interfaces.addAll(capabilities);
      final BaseModel model = new BaseModel(attributes, client) { };
      // The class loader of modelClass must see every capability interface, or Proxy fails with
      // IllegalArgumentException.
      return (Model) Proxy.newProxyInstance(modelClass.getClassLoader(), interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
         @Override
         public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return ProxyModelFactory.invoke(model, proxy, method, args);
         }
      });
   }

   @SuppressWarnings("unchecked")
   private static Collection<Class<? extends Capability>> capabilitiesOf(Map<String, Object> attributes) {
      List<Class<? extends Capability>> capabilities = new ArrayList<Class<? extends Capability>>();
      // A missing base:caps gives no capabilities, so the proxy offers only modelClass.
      Collection<String> caps = (Collection<String>) attributes.get("base:caps");
      if (caps != null) {
         for (String namespace : caps) {
            Class<? extends Capability> capability = Types.getCapability(namespace);
            // A namespace that Types maps to Capability itself adds nothing, because Model already
            // extends Capability.
            if (capability != Capability.class) {
               capabilities.add(capability);
            }
         }
      }
      return capabilities;
   }

   private static Object invoke(BaseModel model, Object proxy, Method method, Object[] args) throws Throwable {
      if (method.getDeclaringClass() == Object.class) {
         switch (method.getName()) {
            case "equals": return proxy == args[0];
            case "hashCode": return System.identityHashCode(proxy);
            // Proxy sends only equals, hashCode and toString from Object here, so this branch is
            // toString; equality is by proxy identity.
            default: return "Model(" + model.getAddress() + ")";
         }
      }
      GetAttribute get = method.getAnnotation(GetAttribute.class);
      if (get != null) {
         return model.get(get.value());
      }
      SetAttribute set = method.getAnnotation(SetAttribute.class);
      if (set != null) {
         // The setter's first argument is the value; null is returned, which fits a void setter.
         model.set(set.value(), args[0]);
         return null;
      }
      Command command = method.getAnnotation(Command.class);
      if (command != null) {
         Map<String, Object> params = new HashMap<String, Object>();
         // Names and arguments pair by position, so the annotation must not list more names than
         // the method has parameters.
         for (int i = 0; i < command.parameters().length; i++) {
            params.put(command.parameters()[i], args[i]);
         }
         // Looked up on every call; the response type needs a public constructor taking a
         // ClientEvent, or NoSuchMethodException is thrown to the caller.
         final Constructor<?> response = responseType(method).getConstructor(ClientEvent.class);
         return Futures.transform(model.request(command.value(), params), new Function<ClientEvent, Object>() {
            @Override
            public Object apply(ClientEvent event) {
               try {
                  return response.newInstance(event);
               } catch (ReflectiveOperationException e) {
                  // Futures.transform turns this into a failed future rather than a thrown
                  // exception.
                  throw new IllegalStateException(e);
               }
            }
         });
      }
      try {
         // Any other method is invoked on the BaseModel; the InvocationTargetException is
         // unwrapped so that callers see the exception the model threw.
         return method.invoke(model, args);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }

   private static Class<?> responseType(Method method) {
      // Takes the first type argument of the generic return type, such as SomeResponse from
      // ClientFuture<SomeResponse>, so the return type must be parameterized.
      return (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
   }
}
