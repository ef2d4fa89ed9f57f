package lanritia.cupi2.oraculo.mundo;

import static lanritia.cupi2.oraculo.mundo.BaseDatosTest.llaves;
import static lanritia.cupi2.oraculo.mundo.BaseDatosTest.registro;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import lanritia.cupi2.oraculo.mundo.excepciones.IndiceInvalidoException;
import lanritia.cupi2.oraculo.mundo.excepciones.IndiceNoExisteException;

/**
 * Pruebas de la búsqueda y la navegación con los índices AVL y 2-3.
 */
public class IndicesTest
{
    /**
     * Las ciudades de los registros de prueba
     */
    private static final String[] CIUDADES = { "Armenia", "Bogotá", "Cali", "Cúcuta", "Ibagué", "Manizales", "Neiva", "Pasto", "Quibdó" };

    /**
     * Crea un índice del tipo dado sobre CIUDAD y verifica que busca lo mismo que la búsqueda secuencial, que
     * encuentra los registros agregados después y no los eliminados, y que su árbol tiene cada registro una vez.
     * @param tipoIndice El tipo de índice
     * @param descripcionRaiz La descripción esperada de la raíz del índice
     * @param descripciones Las descripciones de los nodos del índice, que se completan
     * @return la base de datos
     * @throws Exception Falla la prueba.
     */
    private BaseDatos verificarIndice( int tipoIndice, String descripcionRaiz, Set<String> descripciones ) throws Exception
    {
        BaseDatos baseDatos = new BaseDatos( );
        baseDatos.agregarCampo( "nombre" );
        baseDatos.agregarCampo( "ciudad" );
        List<String> todas = new ArrayList<String>( );
        for( int i = 0; i < 20; i++ )
        {
            baseDatos.agregarRegistro( registro( "r" + i, "n" + i, CIUDADES[ i % CIUDADES.length ] ) );
            todas.add( "r" + i );
        }
        List<List<String>> secuenciales = new ArrayList<List<String>>( );
        for( String ciudad : CIUDADES )
        {
            secuenciales.add( llaves( baseDatos.buscarRegistros( "ciudad", ciudad ) ) );
        }

        baseDatos.crearIndice( "ciudad", tipoIndice );
        for( int i = 0; i < CIUDADES.length; i++ )
        {
            assertEquals( secuenciales.get( i ), llaves( baseDatos.buscarRegistros( "CIUDAD", CIUDADES[ i ] ) ) );
        }
        baseDatos.agregarRegistro( registro( "nuevo", "Eva", "Cali" ) );
        baseDatos.agregarRegistro( registro( "solo", "Juan", "Tunja" ) );
        todas.add( "nuevo" );
        assertEquals( Arrays.asList( "solo" ), llaves( baseDatos.buscarRegistros( "ciudad", "Tunja" ) ) );
        baseDatos.eliminarRegistro( "solo" );
        baseDatos.eliminarRegistro( "r2" );
        todas.remove( "r2" );
        assertTrue( baseDatos.buscarRegistros( "ciudad", "Tunja" ).isEmpty( ) );
        assertEquals( Arrays.asList( "r11", "nuevo" ), llaves( baseDatos.buscarRegistros( "ciudad", "Cali" ) ) );

        NodoNavegable<Registro> raiz = baseDatos.darIndice( "ciudad" );
        assertEquals( descripcionRaiz, raiz.darDescripcion( ) );
        List<String> enArbol = new ArrayList<String>( );
        recorrer( raiz, enArbol, descripciones );
        Collections.sort( enArbol );
        Collections.sort( todas );
        assertEquals( todas, enArbol );
        return baseDatos;
    }

    /**
     * Verifica que el índice del tipo dado, creado sobre una base de datos sin registros, se navega como una raíz sin
     * registros ni hijos.
     * @param tipoIndice El tipo de índice
     * @param descripcionRaiz La descripción esperada de la raíz del índice
     * @throws Exception Falla la prueba.
     */
    private void verificarIndiceVacio( int tipoIndice, String descripcionRaiz ) throws Exception
    {
        BaseDatos baseDatos = new BaseDatos( );
        baseDatos.agregarCampo( "ciudad" );
        baseDatos.crearIndice( "ciudad", tipoIndice );
        NodoNavegable<Registro> raiz = baseDatos.darIndice( "ciudad" );
        assertEquals( descripcionRaiz, raiz.darDescripcion( ) );
        assertTrue( raiz.darElementos( ).isEmpty( ) && raiz.darHijos( ).isEmpty( ) );
    }

    /**
     * Reúne las llaves de los registros y las descripciones de los hijos de un árbol navegable.
     * @param nodo La raíz del árbol
     * @param llaves Las llaves, que se completan
     * @param descripciones Las descripciones de los hijos, que se completan
     */
    private void recorrer( NodoNavegable<Registro> nodo, List<String> llaves, Set<String> descripciones )
    {
        llaves.addAll( llaves( nodo.darElementos( ) ) );
        for( NodoNavegable<Registro> hijo : nodo.darHijos( ) )
        {
            descripciones.add( hijo.darDescripcion( ) );
            recorrer( hijo, llaves, descripciones );
        }
    }

    /**
     * El índice AVL busca y se navega, también vacío; darIndice sin índice y crearIndice con un tipo inválido se rechazan.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testIndiceAVL( ) throws Exception
    {
        Set<String> descripciones = new HashSet<String>( );
        BaseDatos baseDatos = verificarIndice( BaseDatos.INDICE_AVL, "Raíz del Índice - Índice AVL", descripciones );
        assertEquals( new HashSet<String>( Arrays.asList( "Hijo Izquierdo", "Hijo Derecho" ) ), descripciones );
        try
        {
            baseDatos.darIndice( "nombre" );
            fail( "NOMBRE no tiene índice" );
        }
        catch( IndiceNoExisteException e )
        {
            assertEquals( "nombre", e.darNombreCampo( ) );
        }
        try
        {
            baseDatos.crearIndice( "nombre", BaseDatos.SIN_INDICE );
            fail( "Debió rechazar el tipo de índice" );
        }
        catch( IndiceInvalidoException e )
        {
            assertEquals( Arrays.asList( "r0" ), llaves( baseDatos.buscarRegistros( "nombre", "n0" ) ) );
        }
        verificarIndiceVacio( BaseDatos.INDICE_AVL, "Raíz del Índice - Índice AVL" );
    }

    /**
     * El índice 2-3 busca y se navega, con hijos izquierdo, central y derecho, y también vacío.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testIndice23( ) throws Exception
    {
        Set<String> descripciones = new HashSet<String>( );
        verificarIndice( BaseDatos.INDICE_23, "Raíz del Índice - Árbol 2-3", descripciones );
        assertEquals( new HashSet<String>( Arrays.asList( "Hijo Izquierdo", "Hijo Central", "Hijo Derecho" ) ), descripciones );
        verificarIndiceVacio( BaseDatos.INDICE_23, "Raíz del Índice - Árbol 2-3" );
    }
}
