/*
 * Scores objects reached by reflection and picks the highest scoring one. scoreObject gathers the
 * values held one and two field levels below an object, and finds the class in each value's
 * hierarchy whose superclass has the decoded base name. It passes that class to findHighestScored,
 * which scores each element of that class's declared List fields with scoreOf. findBestNestedValue
 * runs scoreObject over an object's own fields and keeps the winning value. A score must be above
 * zero to count, and errors are caught so partial results still come back.
 */
package ad.gather.core;

import app.util2.StringTable.StringDecoder;

import com.bykv.vk.openvk.api.proto.Bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ReflectUtils {

        /**
         * Looks through the list fields declared by the given class on obj and returns
         * the element with the highest score, or null when none scores above zero.
         */
        public static ScoredValue findHighestScored(Class<?> targetClass, Object obj) {
            // maxScore starts at 0, so an entry must score strictly above zero to be kept, and
            // among equal scores the first one wins: for entries scoring 0, 2.5 and 2.5 the first
            // 2.5 entry is returned.
            Object best = null;
            double maxScore = 0;
            try {
                // Only fields declared by targetClass itself are read, not inherited ones, even
                // when obj is a subclass instance.
                Field[] fields = targetClass.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    Object value = field.get(obj);
                    if (value instanceof List) {
                        if (value == null || ((List<?>) value).size() <= 0) continue;
                        for(int i = 0 ; i < ((List<?>) value).size(); i++){
                            List entries = (List)value;
                            Object entry = entries.get(i);
                            // A failing entry is skipped. A failure outside this block, such as a
                            // field that cannot be read, ends the whole scan but keeps the best
                            // entry found so far.
                            try {
                                double score = scoreOf(entry);
                                if (maxScore < score) {
                                    maxScore = score;
                                    best = entry;
                                }
                            }catch (Exception e){}
                        }
                    }
                }
            }catch (Throwable throwable){}
            if (maxScore > 0) {
                 return new ScoredValue(best, maxScore);
            }
            return null;
        }

        /**
         * Appends the declared fields of cls and then of each superclass, subclass first, by
         * recursing until getSuperclass returns null. Object is matched by name and adds nothing,
         * no duplicates are removed, and output is changed in place.
         */
        public static void collectFields(Class<?> cls, List<Field> output) {
            if (cls == null) return;
            try {
                if (!cls.getName().equals(Object.class.getName())) {
                    Field[] declaredFields = cls.getDeclaredFields();
                    if (declaredFields != null && declaredFields.length > 0) {
                        output.addAll(Arrays.asList(declaredFields));
                    }
                }
            }catch (Exception e){}
            collectFields(cls.getSuperclass(), output);
        }

        /**
         * Score of an object: the value of its public getter, or for a Bridge the
         * largest double field found in its class hierarchy.
         */
        public static double scoreOf(Object obj) {
            double score = 0;
            if (obj == null) {
                return 0;
            }
            try {
                Class<?> aClass = obj.getClass();
                // getMethod finds only public methods, inherited ones included. A missing method,
                // a non-double result or a failed call all fall through to the field search.
                Method method = aClass.getMethod(StringDecoder.decode("",
                        ""));
                method.setAccessible(true);
                score = (double) method.invoke(obj);
                // A result of zero or below stays in score, so the field search replaces it only
                // with a larger value, and a non-Bridge object returns it unchanged.
                if(score > 0)return score;
            }catch (Exception e) {}
            if(obj instanceof Bridge) {
                List<Field> all = new ArrayList<>();
                collectFields(obj.getClass(), all);
                if (!all.isEmpty()) {
                    for (Field field : all) {
                        // Only primitive double fields count, not boxed Double ones. Example: a
                        // Bridge with no such getter and fields holding 1.5 and 4.0 scores 4.0.
                        if (field.getType() == double.class) {
                            field.setAccessible(true);
                            try {
                                double value = (double) field.get(obj);
                                if (value > score) {
                                    score = value;
                                }
                            }catch (Exception e){}
                        }
                    }
                }
            }
            return score;
        }

         /**
          * Scores each non-null field of obj with scoreObject and returns the winning value, not
          * its score, or null when nothing scores above zero or obj is null.
          */
         public static Object findBestNestedValue(Object obj) {
            Object value = null;
            try {
                double maxScore = 0;
                Field[] fields = obj.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    Object child = field.get(obj);
                    if (child != null) {
                        ReflectUtils.ScoredValue scoredValue = scoreObject(child);
                        if (scoredValue != null && maxScore < scoredValue.getScore()) {
                            maxScore = scoredValue.getScore();
                            value = scoredValue.getValue();
                        }
                    }
                }
            } catch (Exception e) {}
            return value;
        }

        /**
         * For every value reachable within two field levels of obj, finds the class in its
         * hierarchy directly below the configured base class and keeps the best scored entry.
         */
        public static ScoredValue scoreObject(Object obj) {
            ScoredValue bestScoredValue = null;
            if (obj == null) {
                return null;
            }
            try {
                List<Object> children = ReflectUtils.collectFieldValues(obj);
                if (children.size() > 0) {
                    Iterator<Object> it = children.iterator();
                    while (it.hasNext()) {
                        Object child = it.next();
                        if(child != null){
                            Class<?> superClass = null;
                            // The walk stops at the class named by the first decoded name. Any
                            // class whose superclass matches the second decoded name is recorded,
                            // and a match higher up the chain overwrites a lower one.
                            for(Class<?> aClass = child.getClass(); aClass != null && !aClass.getName().equals(StringDecoder.decode("",
                                    "")); aClass = aClass.getSuperclass()){
                                Class<?> currSuperClass = aClass.getSuperclass();
                                if(currSuperClass != null && currSuperClass.getName().equals(StringDecoder.decode("",
                                        ""))){
                                    superClass = aClass;
                                }
                            }
                            if(superClass == null) continue;
                            ReflectUtils.ScoredValue scoredValue = findHighestScored(superClass, child);
                            if (scoredValue != null) {
                                // Ties keep the earlier value, since only a strictly higher score
                                // replaces it.
                                if (bestScoredValue == null) {
                                    bestScoredValue = scoredValue;
                                } else if (scoredValue.getScore() > bestScoredValue.getScore()) {
                                        bestScoredValue = scoredValue;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bestScoredValue;
        }

    /**
     * Returns the values of obj's declared fields in order, each non-null one followed by the
     * values of its own declared fields. contains compares with equals, so equal values appear
     * once and a null second-level value at most once. An exception returns what was gathered so
     * far.
     */
    public static List<Object> collectFieldValues(Object obj) {
        List<Object> values = new ArrayList<>();
        try {
            Field[] fields = obj.getClass().getDeclaredFields();
            for(int i = 0; i < fields.length; i++){
                Field field = fields[i];
                field.setAccessible(true);
                Object child = field.get(obj);
                if (child != null) {
                    if(!values.contains(child)) {
                        values.add(child);
                    }
                    Field[] childFields = child.getClass().getDeclaredFields();
                    for(int j = 0; j < childFields.length; j++){
                        Field childField = childFields[j];
                        childField.setAccessible(true);
                        Object subChild = childField.get(child);
                        if(!values.contains(subChild))
                            values.add(subChild);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return values;
    }

    /**
     * Holder pairing a selected object with its score.
     */
    public static class ScoredValue {

        public Object value;
        public double score;

        public ScoredValue(Object value, double score) {
            this.value = value;
            this.score = score;
        }

        public Object getValue() {
            return this.value;
        }

        public double getScore() {
            return this.score;
        }
    }
}
