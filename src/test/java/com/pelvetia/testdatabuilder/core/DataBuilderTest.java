/*
 * Tests the data builder end to end: each test queues commands with add, runs them with build, and
 * reads the stored objects back by class and index. The nested classes are test subjects that
 * cover each field type, a superclass field, a cycle between two classes, and list and set fields
 * of a built class. setUp makes a new builder and calls reset, because the last test shows that
 * after reset a newly created builder sees no objects and the store holds no commands.
 */
package com.pelvetia.testdatabuilder.core;

import com.pelvetia.testdatabuilder.core.cmds.build.BuildCmd;
import com.pelvetia.testdatabuilder.core.cmds.core.CoreCmd;
import com.pelvetia.testdatabuilder.core.introspectors.Introspector;
import com.pelvetia.testdatabuilder.core.introspectors.helper.AlphaNumericHelper;
import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorHelper;
import com.pelvetia.testdatabuilder.core.introspectors.helper.IntrospectorSetHelper;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.NoOpIntrospector;
import com.pelvetia.testdatabuilder.core.introspectors.introspector.StringIntrospector;
import com.pelvetia.testdatabuilder.core.props.PropBuilder;
import com.pelvetia.testdatabuilder.core.props.PropSet;
import com.pelvetia.testdatabuilder.core.props.lookup.impl.BuiltLookup;
import com.pelvetia.testdatabuilder.core.props.lookup.impl.BuiltPathLookup;
import com.pelvetia.testdatabuilder.core.props.lookup.impl.ValueLookup;
import com.pelvetia.testdatabuilder.core.props.pathbuilder.ObjectFieldPair;
import com.pelvetia.testdatabuilder.example.Example.Address;
import com.pelvetia.testdatabuilder.example.Example.Badge;
import com.pelvetia.testdatabuilder.example.Example.BadgeBuilder;
import com.pelvetia.testdatabuilder.example.Example.Path;
import com.pelvetia.testdatabuilder.example.Example.Person;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DataBuilderTest {

	/**
	 * Two constants, so the fill test can expect ONE at index 0 and TWO at index 1.
	 */
	public enum Kind { ONE, TWO }

	/**
	 * Its only field lets tests check that superclass fields are filled and found by paths.
	 */
	public static class Base {
		public String inherited;
	}

	/**
	 * One field per kind of value the fill test checks, plus a final field that must not be
	 * overwritten.
	 */
	public static class AllKinds extends Base {
		public String text;
		public int i;
		public long l;
		public short s;
		public byte b;
		public float f;
		public double d;
		public boolean flag;
		public char c;
		public Kind kind;
		public BigDecimal decimal;
		public Timestamp timestamp;
		public java.sql.Date date;
		/**
		 * Initialized here; the test expects 42 after build, so final fields are skipped.
		 */
		public final Integer fixed = 42;
	}

	/**
	 * Owner and Part point at each other, and Part also sits in a List and a Set, so building one
	 * class means reading element types and handling the cycle.
	 */
	public static class Owner {
		public Part part;
		public List<Part> parts;
		public Set<Part> partSet;
	}

	public static class Part {
		public String label;
		public Owner owner;
	}

	/**
	 * Recreated in setUp for each test.
	 */
	private DataBuilder dataBuilder;

	@Before
	public void setUp(){
		dataBuilder = DataBuilder.create();
		// Clears commands and objects from earlier tests.
		dataBuilder.reset();
	}

	@Test
	public void fillsEachKindOfFieldInheritedToo_leavesFinalAlone(){
		dataBuilder.add(CoreCmd.create(AllKinds.class).howMany(2)).build();

		List<AllKinds> built = dataBuilder.getAllEntitiesByClz(AllKinds.class);
		assertEquals(2, built.size());
		AllKinds first = built.get(0), second = built.get(1);
		// Strings run A, B, C, D across both objects, so the letter keeps advancing from one
		// object to the next instead of restarting, with text filled before inherited.
		assertEquals(Arrays.asList("A", "B", "C", "D"), Arrays.asList(first.text, first.inherited, second.text, second.inherited));
		// The other non-string fields of the first object all take the first value for their type,
		// such as 0, false, 'A' and ONE.
		assertEquals(Arrays.<Object>asList(0, 0L, (short) 0, (byte) 0, 0f, 0d, false, 'A', Kind.ONE, new BigDecimal("0")),
				Arrays.<Object>asList(first.i, first.l, first.s, first.b, first.f, first.d, first.flag, first.c, first.kind, first.decimal));
		// For the second object the same fields take the next value, such as 1, true, 'B' and TWO.
		assertEquals(Arrays.<Object>asList(1, 1L, (short) 1, (byte) 1, 1f, 1d, true, 'B', Kind.TWO, new BigDecimal("1")),
				Arrays.<Object>asList(second.i, second.l, second.s, second.b, second.f, second.d, second.flag, second.c, second.kind, second.decimal));
		// Only checked to be set, not for a value.
		assertNotNull(first.timestamp);
		assertNotNull(first.date);
		assertEquals(Integer.valueOf(42), first.fixed);
	}

	@Test
	public void nestedObjectsAreBuiltOnceAndReused_pointerBackGetsObjectBeingBuilt(){
		dataBuilder.add(CoreCmd.create(Owner.class).howMany(2)).build();

		List<Owner> owners = dataBuilder.getAllEntitiesByClz(Owner.class);
		List<Part> parts = dataBuilder.getAllEntitiesByClz(Part.class);
		assertEquals(2, owners.size());
		// Both owners share one Part, so a nested object is built once and then reused.
		assertEquals(1, parts.size());
		Part part = parts.get(0);
		for(Owner owner : owners){
			assertSame(part, owner.part);
			assertEquals(Lists.newArrayList(part), owner.parts);
			assertTrue(owner.partSet.size() == 1 && owner.partSet.contains(part));
		}
		// The Part's back-pointer holds the first owner, the object being built when the Part was
		// made.
		assertSame(owners.get(0), part.owner);
	}

	@Test
	public void propsSetChosenValuesByIndex_restAutoFilled(){
		// add sets props for index 0 and idx for index 2; all carries the props meant for the
		// other indexes.
		dataBuilder.add(CoreCmd.create(Person.class).howMany(3).props(PropSet.<Person>a()
				.add(PropBuilder.<Person>a().prop(Path.<Person, String>of("name"), ValueLookup.a("first")))
				.idx(2, PropBuilder.<Person>a().prop(Path.<Person, Address>of("address").<String>then("city"), ValueLookup.a("Paris")))
				.all(PropBuilder.<Person>a().prop(Path.<Person, Integer>of("age"), ValueLookup.a(99)))))
				.build();

		List<Person> people = dataBuilder.getAllEntitiesByClz(Person.class);
		assertEquals("first", people.get(0).name);
		// Index 0 keeps its auto-filled age of 0 even though all sets 99, while index 1 gets 99.
		assertEquals(0, people.get(0).age);
		assertEquals("A", people.get(1).name);
		assertEquals(99, people.get(1).age);
		// A two-name path sets city on the nested Address while street is still auto-filled.
		assertEquals("Paris", people.get(2).address.city);
		assertEquals("A", people.get(2).address.street);
	}

	@Test
	public void repeatedPathThrowsDuplicateKeys(){
		try{
			// The same path twice in one PropBuilder is expected to fail at once, before any
			// build.
			PropBuilder.<Person>a()
					.prop(Path.<Person, Address>of("address").<String>then("city"), ValueLookup.a("x"))
					.prop(Path.<Person, Address>of("address").<String>then("city"), ValueLookup.a("y"));
			fail();
		}catch(RuntimeException ex){
			assertTrue(ex.getMessage().startsWith("Duplicate keys"));
		}
	}

	@Test
	public void builtLookupsHandOnBuiltObjectsAndValuesInThem(){
		// BuiltLookup hands over a stored Address itself, and BuiltPathLookup reads a value from
		// inside one along a path.
		dataBuilder.add(CoreCmd.create(Address.class).howMany(2))
				.add(CoreCmd.create(Person.class).props(PropSet.<Person>a().all(PropBuilder.<Person>a()
						.prop(Path.<Person, Address>of("address"), BuiltLookup.a(Address.class, 1))
						.prop(Path.<Person, String>of("name"), BuiltPathLookup.a(Address.class, 0, Path.<Address, String>of("city"))))))
				.build();

		Person person = dataBuilder.getEntityByClz(Person.class, 0);
		// assertSame: the stored Address object, not an equal one.
		assertSame(dataBuilder.getEntityByClz(Address.class, 1), person.address);
		assertEquals(dataBuilder.getEntityByClz(Address.class, 0).city, person.name);
	}

	@Test
	public void buildCmdStoresWhatCallersBuilderMade_propsApplied(){
		// idx(1) sets holder only on the second badge; the first is expected to keep null as
		// BadgeBuilder left it.
		dataBuilder.add(BuildCmd.create(new BadgeBuilder()).howMany(2)
				.props(PropSet.<Badge>a().idx(1, PropBuilder.<Badge>a().prop(Path.<Badge, String>of("holder"), ValueLookup.a("x")))))
				.build();

		List<Badge> badges = dataBuilder.getAllEntitiesByClz(Badge.class);
		assertEquals(2, badges.size());
		assertEquals(null, badges.get(0).holder);
		assertEquals("x", badges.get(1).holder);
	}

	@Test
	public void readingResults_outOfRangeThrows_resetEmptiesStore(){
		dataBuilder.add(CoreCmd.create(Address.class).howMany(3)).build();

		// getEntities maps each class to its list of stored objects.
		assertEquals(3, dataBuilder.getEntities().get(Address.class).size());
		// The first address takes A and B for street and city, so the second one's street is C.
		assertEquals("C", dataBuilder.getEntityByClz(Address.class, 1).street);
		try{
			// Three stored objects give indexes 0 to 2, so index 3 throws.
			dataBuilder.getEntityByClz(Address.class, 3);
			fail();
		}catch(IndexOutOfBoundsException expected){
		}
		dataBuilder.reset();
		assertTrue(DataBuilder.create().getEntities().isEmpty());
		assertTrue(DataBuilderStore.store().commands.isEmpty());
	}

	@Test
	public void callersIntrospectorFillsFieldsInsteadOfDefaultSet(){
		// The first entry writes "own" into String fields and returns true, and returns false for
		// any other type.
		final List<Introspector> own = ImmutableList.of(new Introspector(){
			@Override
			public boolean introspect(Field field, Object inst) throws IllegalAccessException{
				if(field.getType() != String.class){
					return false;
				}
				field.set(inst, "own");
				return true;
			}
		}, new StringIntrospector(), new NoOpIntrospector());
		// This set replaces the default one, and the test expects address to stay null and no
		// Address to be stored.
		dataBuilder.add(CoreCmd.create(Person.class).withIntrospectorSet(new Introspector(){
			@Override
			public boolean introspect(Field field, Object inst) throws IllegalAccessException{
				return IntrospectorSetHelper.introspectField(own, field, inst);
			}
		})).build();

		Person person = dataBuilder.getEntityByClz(Person.class, 0);
		assertEquals("own", person.name);
		assertEquals(null, person.address);
		assertTrue(dataBuilder.getAllEntitiesByClz(Address.class).isEmpty());
	}

	@Test
	public void helpersForWritingIntrospectors() throws Exception{
		// 1 gives "A", 62 gives "9" and 63 gives "AA".
		assertEquals(Arrays.asList("A", "9", "AA"), Arrays.asList(AlphaNumericHelper.toAlphaNumeric(1),
				AlphaNumericHelper.toAlphaNumeric(62), AlphaNumericHelper.toAlphaNumeric(63)));
		// getAllFields includes fields declared on the superclass.
		assertTrue(Lists.newArrayList(IntrospectorHelper.getAllFields(AllKinds.class)).contains(Base.class.getField("inherited")));
		// getGeneric gives the element type of List<Part>.
		assertEquals(Part.class, IntrospectorHelper.getGeneric(Owner.class.getField("parts")));
		assertFalse(IntrospectorHelper.isGoingToMakeOneOfThese(Base.class));
		dataBuilder.add(CoreCmd.create(AllKinds.class));
		// Queuing a command for a subclass of Base without building makes this true.
		assertTrue(IntrospectorHelper.isGoingToMakeOneOfThese(Base.class));
	}

	@Test
	public void callersPathListsNamesFromRoot_getFieldFindsOwnerOfLastNameInheritedToo(){
		Person person = new Person();
		person.address = new Address();
		// of names the field on the root object, and then appends the name of a field inside it.
		Path<Person, String> city = Path.<Person, Address>of("address").then("city");

		// Names run from the root to the last one.
		assertEquals(Arrays.asList("address", "city"), city.path());
		// The pair holds the Address that owns city, not the Person.
		ObjectFieldPair pair = city.getField(person);
		assertSame(person.address, pair.getObj());
		assertEquals("city", pair.getField().getName());
		AllKinds kinds = new AllKinds();
		// A field declared on the superclass is still found on a subclass instance.
		pair = Path.<AllKinds, String>of("inherited").getField(kinds);
		assertSame(kinds, pair.getObj());
		assertEquals("inherited", pair.getField().getName());
	}

	@Test
	public void misconfiguredCommandsThrowNamingWhatIsMissing_storeNothing(){
		try{
			// No class was given, so build throws with a message naming the class.
			dataBuilder.add(CoreCmd.create()).build();
			fail();
		}catch(NullPointerException ex){
			assertTrue(ex.getMessage().startsWith("Class needs to be set"));
		}
		dataBuilder.reset();
		try{
			dataBuilder.add(BuildCmd.create()).build();
			fail();
		}catch(NullPointerException ex){
			assertTrue(ex.getMessage().startsWith("Builder needs to be set"));
		}
		// Neither failed build stored anything.
		assertTrue(dataBuilder.getEntities().isEmpty());
	}
}
